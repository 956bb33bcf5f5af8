package gallery.photovideo.vault.copper.Pattern;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import gallery.photovideo.vault.copper.SavePhoto.SmartEye;
import gallery.photovideo.vault.copper.activity.Constant;
import gallery.photovideo.vault.copper.activity.MainActivity_New;

/**
 * Unlock and set logic shared by the PIN and pattern screens. Opened with the extra SET true, the
 * entry is asked twice and stored as the app lock; otherwise it is checked against the stored one.
 */
public class LockEntry {

    public static final String SET = "SET";

    private Activity activity;
    private String type;
    private TextView prompt;
    private boolean set;
    private String first;

    /**
     * type is the stored password type, "pin" or "pattern".
     */
    public LockEntry(Activity activity, String type, TextView prompt) {
        this.activity = activity;
        this.type = type;
        this.prompt = prompt;
        set = activity.getIntent().getBooleanExtra(SET, false);
        prompt.setText(set ? "Set your " + type : "Enter your " + type);
    }

    public void enter(String value) {
        if (value.length() == 0) {
            refuse("Please enter your " + type);
        } else if (!set) {
            if (value.equals(Constant.getpassword_string(activity))) {
                activity.startActivity(new Intent(activity, MainActivity_New.class));
                activity.finish();
            } else {
                refuse("Wrong " + type);
                if (Constant.getmagiceye(activity)) {
                    SmartEye.takePhoto(activity);
                }
            }
        } else if (first == null) {
            first = value;
            prompt.setText("Confirm your " + type);
        } else if (first.equals(value)) {
            Constant.setpassword_string(activity, value);
            Constant.setconfirm_password_string(activity, value);
            Constant.setPasswordType(activity, type);
            Constant.setApplicationLockvalue(activity, true);
            Toast.makeText(activity, "Application lock is set", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // A mismatch starts the setting over from the first entry.
            first = null;
            prompt.setText("Set your " + type);
            refuse("The two entries do not match, try again");
        }
    }

    private void refuse(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
