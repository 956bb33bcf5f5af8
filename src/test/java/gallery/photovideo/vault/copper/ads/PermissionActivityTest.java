/*
 * Tests how PermissionActivity handles the answer to its request for storage and camera
 * permissions, by calling onRequestPermissionsResult directly with request code 1. When all three
 * are granted it stores 1 as the permission flag, finishes, and starts MainActivity_New, or
 * UnlockPinEntryView when a pin lock is stored. Any denial shows a toast, stores nothing and
 * leaves the activity open.
 */
package gallery.photovideo.vault.copper.ads;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gallery.photovideo.vault.copper.Pattern.UnlockPinEntryView;
import gallery.photovideo.vault.copper.activity.Constant;
import gallery.photovideo.vault.copper.activity.MainActivity_New;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * The application shadow is granted the same permissions, so any later permission check agrees
     * with the GRANTED results passed in. The return value is the class of the activity that was
     * then started.
     */
    private String grantAll(PermissionActivity activity) {
        shadowOf(activity.getApplication()).grantPermissions(ASKED);
        activity.onRequestPermissionsResult(1, ASKED, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void allGrantedStoresItAndOpensMainOrTheUnlock() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(MainActivity_New.class.getName(), grantAll(activity));
        assertEquals(1, Constant.getPermission(activity));
        assertTrue(activity.isFinishing());

        Constant.setApplicationLockvalue(activity, true);
        Constant.setPasswordType(activity, "pin");
        // The lock values are stored before this second activity is built, so its grant routes
        // through the unlock screen.
        PermissionActivity locked = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(UnlockPinEntryView.class.getName(), grantAll(locked));
    }

    @Test
    public void refusedSaysSoAndStays() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // One denied entry among the three is enough to refuse.
        activity.onRequestPermissionsResult(1, ASKED, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        assertEquals("Permission Denied, You have to grant Permission", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, Constant.getPermission(activity));
    }
}
