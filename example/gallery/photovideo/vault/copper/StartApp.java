/*
 * Runs the app inside Robolectric from its launcher entry, through consent and the permission
 * request, to the main screen. It first seeds the media provider with three generated photos and
 * points the image-search URL at a local server. start drives the whole flow. next builds each
 * following activity from the intent the previous one started. show prints a screen's visible
 * texts, gathered by texts, and saves its drawn window as a PNG. The screen counter is the state
 * carried between calls, so the PNGs are numbered in the order the screens appear.
 */
package gallery.photovideo.vault.copper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gallery.photovideo.vault.copper.activity.MainActivity_New;
import gallery.photovideo.vault.copper.ads.Ads_SplashActivity;
import gallery.photovideo.vault.copper.ads.CopperLab_Const;
import gallery.photovideo.vault.copper.ads.PermissionActivity;
import standin.ImageSearchServer;
import standin.MediaProvider;

/**
 * The start: launches the app under Robolectric as the launcher would, answers the consent dialog
 * and the permission request as a user would, and for each screen prints its texts and saves a PNG
 * under target/start/. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The Robolectric application of this run; it supplies the cache directory, the content
     * resolver and the permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts the screens saved so far; show increments it before use, so the first PNG is numbered
     * 1.
     */
    private int screen = 0;

    @Test
    public void start() throws Exception {
        // The device's media provider is the host's: its stand-in gets a few photos.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Three solid photos; the first and third share the Camera bucket, so a Camera filter
        // matches photo0 and photo2 but not the Download one.
        int[] colours = {Color.RED, Color.BLUE, Color.GREEN};
        String[] buckets = {"Camera", "Download", "Camera"};
        for (int i = 0; i < colours.length; i++) {
            File photo = new File(app.getCacheDir(), "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, photo.getName());
            values.put(MediaStore.MediaColumns.DATA, photo.getPath());
            // The dates 1000, 1001 and 1002 make the last photo the newest, so DATE_ADDED DESC
            // lists photo2, photo1, photo0.
            values.put(MediaStore.MediaColumns.DATE_ADDED, 1000 + i);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, 1000 + i);
            values.put(MediaStore.MediaColumns.SIZE, photo.length());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put("bucket_display_name", buckets[i]);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        // The image-search server's stand-in, for the wallpaper screens.
        ImageSearchServer server = new ImageSearchServer();
        server.start();
        // The constant is set before the splash is built, so any screen that reads it gets the
        // local server's address.
        CopperLab_Const.IMAGE_SEARCH_URL = server.getBaseUrl();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, Ads_SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(Ads_SplashActivity.class, launcher).setup().get();
        show(splash);
        // The ad-ID fetch fails here (no network); the splash goes on 2 s after it ends.
        for (int i = 0; i < 600 && ShadowDialog.getLatestDialog() == null; i++) {
            // Each of at most 600 rounds gives background threads 50 ms of real time and advances
            // the main looper's clock by 100 ms, about 60 s of looper time in all; if no dialog
            // appears, consent stays null and the next lines fail.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("Consent dialog: " + texts(consent.getWindow().getDecorView()));
        // The click is expected to make the splash start its next activity, which next then reads
        // from the splash's started intents.
        consent.findViewById(R.id.buttonAccept).performClick();

        Activity permission = next(splash, PermissionActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        System.out.println("Permission request: " + String.join(", ", request.requestedPermissions));
        // The grant is given to the application before the result callback, so any permission
        // checks the activity makes during the callback see the permissions as held.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        next(permission, MainActivity_New.class);
        server.stop();
    }

    /**
     * Builds the given type from the last intent that from started, takes it through setup to the
     * resumed state, runs the main looper's pending tasks, then prints it and saves a PNG.
     */
    private Activity next(Activity from, Class<? extends Activity> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity);
        return activity;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(root));
        // The decor view must already be laid out; createBitmap throws on a zero width or height.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File dir = new File("target/start");
        // The return value is not checked because the folder may already exist; the path is
        // relative to the working directory.
        dir.mkdirs();
        File png = new File(dir, (++screen) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png);
    }

    /**
     * Returns the non-empty text of every visible TextView under view, depth first in child order.
     * Buttons count because they extend TextView, and a view that is not visible drops its whole
     * subtree.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
