/*
 * Robolectric tests for the advanced settings screen and Constant's network check. One click on
 * each of three toggles stores false and hides the time row. A tap on the time dialog's slider
 * stores a step and updates its label. Smart-eye without an app lock shows an alert and stays off;
 * with a confirm password set it turns on with no dialog. With no active network,
 * isInternetConnected returns false and shows its own dialog.
 */
package gallery.photovideo.vault.copper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gallery.photovideo.vault.copper.R;

@RunWith(RobolectricTestRunner.class)
public class AdvanceSettingActivityTest {

    @Test
    public void eachSwitchStoresItsSetting() {
        AdvanceSettingActivity screen = Robolectric.buildActivity(AdvanceSettingActivity.class).setup().get();
        ((ToggleButton) screen.findViewById(R.id.switchButton)).performClick();
        ((ToggleButton) screen.findViewById(R.id.switchButtphotovault)).performClick();
        ((ToggleButton) screen.findViewById(R.id.switchButtonsound)).performClick();
        assertFalse(Constant.getslideshow(screen));
        assertFalse(Constant.getphotovault(screen));
        assertFalse(Constant.getsound(screen));
        // With the slideshow off, the time row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.selecttime).getVisibility());
    }

    @Test
    public void timeDialogStoresTheSlidersStep() {
        AdvanceSettingActivity screen = Robolectric.buildActivity(AdvanceSettingActivity.class).setup().get();
        screen.findViewById(R.id.selecttime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View slider = dialog.findViewById(R.id.rsv_small);
        // The slider gets a fixed 1000 px width, so a touch at x 300 is 30% along its track and is
        // expected to give step 3.
        slider.layout(0, 0, 1000, 50);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap, not a drag.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 25, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 300, 25, 0));
        assertEquals(3, Constant.gettime(screen));
        // The label has two spaces before "Second", and the assert matches that exactly.
        assertEquals("3  Second Selected", ((TextView) dialog.findViewById(R.id.tvtime)).getText().toString());
    }

    @Test
    public void smartEyeWithoutAnAppLockShowsTheAlertAndStaysOff() {
        // Smart-eye is forced off first, and no password is set in this test, so there is no app
        // lock.
        Constant.setmagiceye(RuntimeEnvironment.getApplication(), false);
        AdvanceSettingActivity screen = Robolectric.buildActivity(AdvanceSettingActivity.class).setup().get();
        ToggleButton smartEye = screen.findViewById(R.id.switchButtonmagiceye);
        smartEye.performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("To Start Smart-eye , you have to set Application lock first..",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pressing OK and draining the looper lets the dismiss handling run before the toggle is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(smartEye.isChecked());
        assertFalse(Constant.getmagiceye(screen));
    }

    @Test
    public void smartEyeWithAnAppLockSwitchesOn() {
        Constant.setmagiceye(RuntimeEnvironment.getApplication(), false);
        // A stored confirm password is what lets smart-eye turn on.
        Constant.setconfirm_password_string(RuntimeEnvironment.getApplication(), "1234");
        AdvanceSettingActivity screen = Robolectric.buildActivity(AdvanceSettingActivity.class).setup().get();
        ((ToggleButton) screen.findViewById(R.id.switchButtonmagiceye)).performClick();
        assertTrue(Constant.getmagiceye(screen));
        // getLatestDialog is null, so no dialog was shown at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkShowsTheDialogAndAnswersFalse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null active network is how the shadow reports no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // The call both returns the answer and shows the dialog itself.
        assertFalse(Constant.isInternetConnected(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet connection",
                ((TextView) dialog.findViewById(R.id.textviewTitle)).getText().toString());
    }
}
