/*
 * Asks for storage write, storage read and camera in one request, both as soon as the screen is
 * created and again on each press of the allow button. The answer arrives in
 * onRequestPermissionsResult. Only when every result is granted does it record the grant through
 * Constant and choose the next screen from the stored lock settings. It then starts that screen
 * and finishes.
 */
package gallery.photovideo.vault.copper.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import gallery.photovideo.vault.copper.Pattern.UnlockPatternActivity;
import gallery.photovideo.vault.copper.Pattern.UnlockPinEntryView;
import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.activity.Constant;
import gallery.photovideo.vault.copper.activity.MainActivity_New;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Opened by the splash on API 23 and later until the permissions are granted. When all are
 * granted it stores that and routes on as the splash does; a refusal is reported and it stays.
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult; results carrying any other code are ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_request);
        Button permission_allow = (Button) findViewById(R.id.permission_allow);
        permission_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });
        // Requested straight away so the system dialog shows without a tap; the button only serves
        // to ask again after a refusal.
        requestPermission();
    }

    private void requestPermission() {
        // All three go in one request, so a single result callback covers them and the check below
        // needs every one granted.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result means the request was interrupted, which counts as refused.
        boolean granted = grantResults.length > 0;
        // Each result is ANDed in, so one denial decides it: for example, GRANTED, DENIED, GRANTED
        // turns false at the second and stays false.
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            Toast.makeText(this, "Permission Denied, You have to grant Permission", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored as 1 before routing, and only on a full grant.
        Constant.setPermission(this, 1);
        Intent i;
        // Without an app lock the user goes straight to the main screen; with one they go to the
        // unlock screen.
        if (!Constant.getApplicationLocvalue(this)) {
            i = new Intent(this, MainActivity_New.class);
        } else if (Constant.getPasswordType(this).equalsIgnoreCase("pattern")) {
            i = new Intent(this, UnlockPatternActivity.class);
        } else {
            i = new Intent(this, UnlockPinEntryView.class);
        }
        startActivity(i);
        // Finishing keeps this screen out of the back stack once routing is done.
        finish();
    }
}
