package gallery.photovideo.vault.copper.Pattern;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import gallery.photovideo.vault.copper.R;

/**
 * Pattern screen of the app lock: unlocks the app, or sets the pattern when opened with
 * LockEntry.SET. MainActivity_New's exit opens it with EXIT true, which shows the same unlock.
 */
public class UnlockPatternActivity extends AppCompatActivity {

    private LockEntry lockEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_pattern_entry);
        lockEntry = new LockEntry(this, "pattern", (TextView) findViewById(R.id.lock_prompt));
        PatternView lock_pattern = (PatternView) findViewById(R.id.lock_pattern);
        lock_pattern.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternEntered(String pattern) {
                lockEntry.enter(pattern);
            }
        });
    }
}
