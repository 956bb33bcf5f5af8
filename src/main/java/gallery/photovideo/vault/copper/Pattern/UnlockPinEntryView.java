/*
 * Reads a PIN from a text field and hands it to a LockEntry of type pin when OK is pressed.
 * LockEntry decides whether the PIN unlocks the app or is one of the two set entries, and it
 * updates the prompt view it was given.
 */
package gallery.photovideo.vault.copper.Pattern;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import gallery.photovideo.vault.copper.R;

/**
 * PIN screen of the app lock: unlocks the app, or sets the PIN when opened with LockEntry.SET.
 */
public class UnlockPinEntryView extends AppCompatActivity {

    private LockEntry lockEntry;
    private EditText lock_pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pin_entry);
        lock_pin = (EditText) findViewById(R.id.lock_pin);
        Button lock_pin_ok = (Button) findViewById(R.id.lock_pin_ok);
        lockEntry = new LockEntry(this, "pin", (TextView) findViewById(R.id.lock_prompt));
        lock_pin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = lock_pin.getText().toString();
                // The field is cleared before enter runs, so it is empty for the confirm entry and
                // after a wrong PIN.
                lock_pin.setText("");
                lockEntry.enter(pin);
            }
        });
    }
}
