package gallery.photovideo.vault.copper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.activity.Constant;
import gallery.photovideo.vault.copper.activity.MainActivity_New;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Starts the splash and waits until its ad-ID fetch has failed and the 2 s delay has run. */
    private Ads_SplashActivity splashAfterFetch() throws InterruptedException {
        Ads_SplashActivity splash = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        for (int i = 0; i < 600 && ShadowDialog.getLatestDialog() == null
                && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return splash;
    }

    @Test
    public void consentOkOpensThePermissionScreenAndCancelCloses() throws Exception {
        Ads_SplashActivity splash = splashAfterFetch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.findViewById(R.id.buttonAccept).performClick();
        assertEquals(1, Constant.getSECURITY_PERMISSION(splash));
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ShadowDialog.reset();
        Constant.setSECURITY_PERMISSION(splash, 0);
        Ads_SplashActivity second = splashAfterFetch();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancel).performClick();
        assertTrue(second.isFinishing());
        assertEquals(null, shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void privacyPageBackOpensTheGallery() {
        ActivityPrivacyPolicy page = Robolectric.buildActivity(ActivityPrivacyPolicy.class).setup().get();
        page.onBackPressed();
        assertEquals(MainActivity_New.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
