/*
 * Robolectric tests for the PIN and pattern lock screens. In set mode the same entry must be given
 * twice; then the password and confirm strings, the type and the lock flag are stored and the
 * screen finishes. An empty or mismatched entry gets a toast and stores nothing. In unlock mode
 * with smart-eye on, a wrong PIN shows a toast, opens camera 1 and saves one .jpg in the SmartEye
 * folder; the right PIN starts MainActivity_New. A pattern is drawn by touch on a 3×3 grid and
 * stored as its cell digits.
 */
package gallery.photovideo.vault.copper.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.SavePhoto.SmartEye;
import gallery.photovideo.vault.copper.activity.Constant;
import gallery.photovideo.vault.copper.activity.MainActivity_New;

@RunWith(RobolectricTestRunner.class)
public class LockEntryTest {

    private Context context = RuntimeEnvironment.getApplication();

    /**
     * true builds the screen in set mode, false in unlock mode.
     */
    private UnlockPinEntryView pinScreen(boolean set) {
        Intent intent = new Intent(context, UnlockPinEntryView.class).putExtra(LockEntry.SET, set);
        return Robolectric.buildActivity(UnlockPinEntryView.class, intent).setup().get();
    }

    /**
     * Types and confirms on the same activity; that instance keeps the first entry for the second
     * call.
     */
    private void enterPin(Activity activity, String pin) {
        ((EditText) activity.findViewById(R.id.lock_pin)).setText(pin);
        activity.findViewById(R.id.lock_pin_ok).performClick();
    }

    /**
     * Takes the next started activity off the shadow's queue, so each call returns a new one.
     */
    private String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pinSetTwiceEqualStoresTheLock() {
        UnlockPinEntryView activity = pinScreen(true);
        enterPin(activity, "1234");
        enterPin(activity, "1234");
        assertEquals("1234", Constant.getpassword_string(context));
        assertEquals("1234", Constant.getconfirm_password_string(context));
        assertEquals("pin", Constant.getPasswordType(context));
        assertTrue(Constant.getApplicationLocvalue(context));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinSetMismatchOrEmptyIsRefused() {
        UnlockPinEntryView activity = pinScreen(true);
        enterPin(activity, "");
        assertEquals("Please enter your pin", ShadowToast.getTextOfLatestToast());
        enterPin(activity, "1234");
        enterPin(activity, "4321");
        assertEquals("The two entries do not match, try again", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(Constant.getApplicationLocvalue(context));
    }

    @Test
    public void pinUnlockRefusesWrongWithAPhotoAndOpensMainWhenRight() {
        // Back camera at id 0 and front at id 1, so the later check on id 1 shows that the front
        // camera was opened.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // The PIN and smart-eye are stored before the activity is built, so it starts in unlock
        // mode with the photo on.
        Constant.setpassword_string(context, "1234");
        Constant.setmagiceye(context, true);

        UnlockPinEntryView activity = pinScreen(false);
        enterPin(activity, "9999");
        assertEquals("Wrong pin", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        File[] photos = SmartEye.folder(context).listFiles();
        assertEquals(1, photos.length);
        assertTrue(photos[0].getName().endsWith(".jpg"));
        ShadowCamera.clearCameraInfo();

        enterPin(activity, "1234");
        assertEquals(MainActivity_New.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * Cells are numbered 1 to 9 by rows; cell c is at column (c-1)%3 and row (c-1)/3, touched at
     * its centre. For example, cell 6 gives column 2 and row 1, so x = 2.5 × width/3 and y = 1.5 ×
     * height/3.
     */
    private void draw(PatternView view, int... cells) {
        long time = SystemClock.uptimeMillis();
        // Kept outside the loop so the final up event lands on the last cell.
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = ((cells[i] - 1) % 3 + 0.5f) * view.getWidth() / 3;
            y = ((cells[i] - 1) / 3 + 0.5f) * view.getHeight() / 3;
            // The first cell is a down and the rest are moves; all events share one timestamp.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void patternSetThenUnlockByTouch() {
        Intent set = new Intent(context, UnlockPatternActivity.class).putExtra(LockEntry.SET, true);
        UnlockPatternActivity setter = Robolectric.buildActivity(UnlockPatternActivity.class, set).setup().get();
        PatternView view = (PatternView) setter.findViewById(R.id.lock_pattern);
        // Drawn twice because set mode needs a confirmation; 1, 2, 3, 6, 9 is stored as "12369".
        draw(view, 1, 2, 3, 6, 9);
        draw(view, 1, 2, 3, 6, 9);
        assertEquals("12369", Constant.getpassword_string(context));
        assertEquals("pattern", Constant.getPasswordType(context));

        // A second screen with the "EXIT" extra checks the stored pattern and, when it matches,
        // opens the main screen.
        Intent exit = new Intent(context, UnlockPatternActivity.class).putExtra("EXIT", true);
        UnlockPatternActivity unlock = Robolectric.buildActivity(UnlockPatternActivity.class, exit).setup().get();
        view = (PatternView) unlock.findViewById(R.id.lock_pattern);
        draw(view, 1, 2, 3, 6, 9);
        assertEquals(MainActivity_New.class.getName(), started(unlock));
    }
}
