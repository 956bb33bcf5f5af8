/*
 * Checks the lock switch of Setting_Fragment hosted in a bare FragmentActivity. With the lock on
 * and the pin type stored beforehand, the switch starts checked. Turning it off stores false at
 * once. Turning it back on starts UnlockPinEntryView with LockEntry.SET set to true.
 */
package gallery.photovideo.vault.copper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gallery.photovideo.vault.copper.Pattern.LockEntry;
import gallery.photovideo.vault.copper.Pattern.UnlockPinEntryView;
import gallery.photovideo.vault.copper.R;

@RunWith(RobolectricTestRunner.class)
public class Setting_FragmentTest {

    @Test
    public void lockSwitchOffStoresFalseAndOnOpensTheSetScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Constant.setApplicationLockvalue(host, true);
        Constant.setPasswordType(host, "pin");
        // commitNow attaches the fragment and builds its view before returning, so lock_switch can
        // be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Setting_Fragment()).commitNow();
        ToggleButton lock_switch = (ToggleButton) host.findViewById(R.id.lock_switch);
        assertTrue(lock_switch.isChecked());

        lock_switch.performClick();
        assertFalse(Constant.getApplicationLocvalue(host));

        lock_switch.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UnlockPinEntryView.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(LockEntry.SET, false));
    }
}
