/*
 * Tests how Ads_SplashActivity routes after its ad-ID fetch. On first start it shows a consent
 * dialog: accept stores consent and opens PermissionActivity, or MainActivity_New once permission
 * is stored; cancel only finishes. Once consent is stored, the splash routes without a dialog.
 * Further tests cover a back press before the delay, a launch-counter request that must time out,
 * and the privacy page's back press.
 */
package gallery.photovideo.vault.copper.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.activity.Constant;
import gallery.photovideo.vault.copper.activity.MainActivity_New;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Starts the splash and waits until its ad-ID fetch has failed and the 2 s delay has run. */
    private Ads_SplashActivity splashAfterFetch() throws InterruptedException {
        Ads_SplashActivity splash = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        // Each round sleeps 50 ms of real time so the background fetch can progress, then advances
        // the main looper by 100 ms to run its callbacks and the delay. The 600 rounds cap the
        // wait at about 30 s, and the loop stops early once a dialog shows or an activity is
        // started.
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
        // Accept stores consent as 1, and with no permission stored it goes to PermissionActivity.
        assertEquals(1, Constant.getSECURITY_PERMISSION(splash));
        assertEquals(PermissionActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ShadowDialog.reset();
        // Both the dialog record and the stored consent are reset; otherwise the second splash
        // would skip the dialog or the test would read the first dialog.
        Constant.setSECURITY_PERMISSION(splash, 0);
        Ads_SplashActivity second = splashAfterFetch();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancel).performClick();
        assertTrue(second.isFinishing());
        assertEquals(null, shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void goingOnToTheGalleryEndsTheSplash() throws Exception {
        Ads_SplashActivity splash = splashAfterFetch();
        // Permission is stored before accepting, which sends accept to MainActivity_New instead of
        // PermissionActivity.
        Constant.setPermission(splash, 1);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.buttonAccept).performClick();
        assertFalse(consent.isShowing());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity_New.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Consent is stored now, so the next start routes by itself.
        ShadowDialog.reset();
        Ads_SplashActivity again = splashAfterFetch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity_New.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void backBeforeTheDelayEndsOpensNothing() {
        // The fetch runs at once, so its 2 s delay is under way when back is pressed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Ads_SplashActivity splash = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        splash.onBackPressed();
        // Three seconds of looper time covers the 2 s delay, so anything the delay would start has
        // had its chance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aServerThatNeverAnswersTimesOut() throws Exception {
        // The first-launch counter posts to HOST_URL; this socket takes the connection and says nothing.
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        CopperLab_Const.HOST_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        try {
            Robolectric.buildActivity(Ads_SplashActivity.class).setup();
            CountDownLatch after = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after
            // anything the splash queued there first. Reaching it within 30 s shows that the
            // request gave up instead of hanging.
            AsyncTask.SERIAL_EXECUTOR.execute(after::countDown);
            assertTrue(after.await(30, TimeUnit.SECONDS));
        } finally {
            silent.close();
            // HOST_URL is static, so it is set back even when the wait fails.
            CopperLab_Const.HOST_URL = "https://adservice.example/prank_adservice/";
        }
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
