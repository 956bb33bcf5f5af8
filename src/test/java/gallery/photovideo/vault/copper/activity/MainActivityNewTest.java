/*
 * Robolectric tests that drive MainActivity_New through its toolbar context menu, bottom tabs,
 * navigation drawer, an incoming view intent and back presses, and check what it shows and what it
 * stores in Constant. setUp grants permissions and registers MediaProvider, so the rows that add()
 * writes are the rows the activity reads back. Most settings changes finish the activity and start
 * a new one. The tests take that intent from getNextStartedActivity and pass it to start() to
 * check the relaunched screen.
 */
package gallery.photovideo.vault.copper.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import gallery.photovideo.vault.copper.HidePhoto.ui.activity.PhotoVault_Home_Activity;
import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.SavePhoto.SmarteyeListActivity;
import gallery.photovideo.vault.copper.ads.ActivityPrivacyPolicy;
import gallery.photovideo.vault.copper.ads.CopperLab_Const;
import standin.MediaProvider;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so MainActivity_New already holds storage and
        // camera access when it starts.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE);
        // MediaStore content URIs use the media authority, so add() inserts and the activity's
        // MediaStore queries reach this one MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /**
     * Writes a three-byte file into the cache directory and inserts a row whose _data points at
     * it. The camera test shows that bucket_display_name decides which rows the camera tab keeps
     * and date_added decides their order.
     */
    private void add(Uri uri, String name, String bucket, long date) throws Exception {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("_data", file.getPath());
        values.put("bucket_display_name", bucket);
        values.put("date_added", date);
        app.getContentResolver().insert(uri, values);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity_New start(Intent intent) {
        MainActivity_New activity = Robolectric.buildActivity(MainActivity_New.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the toolbar's context menu and clicks its row at position; returns the dialog shown. */
    private Dialog menu(MainActivity_New activity, int position) {
        shadowOf(activity).clickMenuItem(R.id.context_menu);
        idle();
        // The rows are the direct children of the fragment's root view, so position counts from
        // the top row. The tests use 2 for sort, 3 for view, 4 for columns and 5 for theme.
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG);
        ((ViewGroup) menu.getView()).getChildAt(position).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private String name(GridView grid, int position) {
        // Grid items are the stored file paths that add() wrote into _data, so only the file name
        // is compared.
        return new File((String) grid.getAdapter().getItem(position)).getName();
    }

    @Test
    public void homeTabShowsPhotosInThreeColumns() throws Exception {
        add(IMAGES, "a.png", "Pictures", 1);
        add(IMAGES, "b.png", "Camera", 2);
        GridView grid = (GridView) start(null).findViewById(R.id.media_grid);
        // A fresh launch with no stored column count shows three columns, and both images appear
        // although they sit in different buckets.
        assertEquals(3, grid.getNumColumns());
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void sortByNameDescendingOrdersHomeTabAfterRelaunch() throws Exception {
        add(IMAGES, "a.png", "Pictures", 1);
        add(IMAGES, "c.png", "Pictures", 2);
        add(IMAGES, "b.png", "Pictures", 3);
        MainActivity_New activity = start(null);
        // Row 2 opens the sort dialog; choosing name and descending, then OK, stores the order and
        // restarts the screen rather than re-sorting in place.
        Dialog dialog = menu(activity, 2);
        dialog.findViewById(R.id.radioname).performClick();
        dialog.findViewById(R.id.radiodecending).performClick();
        dialog.findViewById(R.id.buttonOk).performClick();
        assertTrue(activity.isFinishing());
        // The order is stored as a column name and a direction suffix; joined, they give the order
        // clause _display_name DESC.
        assertEquals("_display_name DESC", Constant.getordername(app) + Constant.getordervalue(app));
        GridView grid = (GridView) start(shadowOf(activity).getNextStartedActivity()).findViewById(R.id.media_grid);
        // The names go in as a, c, b in date order. Descending by name puts c.png first, which
        // neither date order would.
        assertEquals("c.png", name(grid, 0));
    }

    @Test
    public void changeViewToListShowsNames() throws Exception {
        add(IMAGES, "a.png", "Pictures", 1);
        MainActivity_New activity = start(null);
        // Picking the list radio button alone relaunches the screen; this dialog has no OK step.
        menu(activity, 3).findViewById(R.id.radiolist).performClick();
        assertTrue(activity.isFinishing());
        MainActivity_New relaunched = start(shadowOf(activity).getNextStartedActivity());
        assertTrue(relaunched.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers) instanceof ListFragment);
        ListView list = (ListView) relaunched.findViewById(R.id.media_list);
        // Building row 0 with a null convertView inflates a fresh row, whose media_name shows the
        // name given in add().
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.media_name);
        assertEquals("a.png", name.getText().toString());
    }

    @Test
    public void feedInGridModeStoresColumns() {
        MainActivity_New activity = start(null);
        // In grid mode the four-column choice stores 4 and relaunches, and the new grid reads that
        // count.
        menu(activity, 4).findViewById(R.id.radiogrid4).performClick();
        assertEquals(4, Constant.getcoloumnno(app));
        GridView grid = (GridView) start(shadowOf(activity).getNextStartedActivity()).findViewById(R.id.media_grid);
        assertEquals(4, grid.getNumColumns());
    }

    @Test
    public void feedInListModeOnlyAlerts() {
        // With list mode stored, the column dialog refuses the change: an alert shows, the count
        // stays 0 and the activity keeps running.
        Constant.setlist(app, "list");
        MainActivity_New activity = start(null);
        menu(activity, 4).findViewById(R.id.radiogrid2).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert instanceof AlertDialog && alert.isShowing());
        assertEquals(0, Constant.getcoloumnno(app));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void themeRecoloursTheToolbarAfterRelaunch() {
        MainActivity_New activity = start(null);
        AlertDialog picker = (AlertDialog) menu(activity, 5);
        // AppCompat puts a dialog's custom view inside its custom frame. The first child there is
        // the swatch row the picker built, and swatch 4 is the colour the assertions expect.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        swatches.getChildAt(4).performClick();
        // The positive button passes the last clicked swatch to the activity's listener, which
        // stores it.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xff00ff00, Constant.getThemeColor(app));
        MainActivity_New relaunched = start(shadowOf(activity).getNextStartedActivity());
        assertEquals(0xff00ff00, ((ColorDrawable) relaunched.findViewById(R.id.toolbar1).getBackground()).getColor());
    }

    @Test
    public void videoTabShowsVideos() throws Exception {
        add(IMAGES, "a.png", "Pictures", 1);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "v.mp4", "Movies", 1);
        MainActivity_New activity = start(null);
        activity.findViewById(R.id.tab_video).performClick();
        idle();
        GridView grid = (GridView) activity.findViewById(R.id.media_grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("v.mp4", name(grid, 0));
    }

    @Test
    public void cameraTabShowsCameraBucketNewestFirst() throws Exception {
        add(IMAGES, "old.png", "Camera", 1);
        add(IMAGES, "other.png", "Pictures", 2);
        // Camera rows dated 1 and 3 sit around a Pictures row dated 2. Only the two Camera rows
        // show, with the later date first.
        add(IMAGES, "new.png", "Camera", 3);
        MainActivity_New activity = start(null);
        activity.findViewById(R.id.tab_camera).performClick();
        idle();
        GridView grid = (GridView) activity.findViewById(R.id.media_grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("new.png", name(grid, 0));
    }

    @Test
    public void drawerOpensItsScreensWithAdsOnAndOff() {
        int[] items = {R.id.nav_setting, R.id.nav_smart_eye, R.id.nav_photo_valut, R.id.nav_privacypolicy};
        Class[] screens = {AdvanceSettingActivity.class, SmarteyeListActivity.class, PhotoVault_Home_Activity.class, ActivityPrivacyPolicy.class};
        try {
            // The same four entries must open the same screens whether the static ad flag is on or
            // off.
            for (boolean ads : new boolean[]{true, false}) {
                CopperLab_Const.isActive_ad = ads;
                MainActivity_New activity = start(null);
                NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view123);
                for (int i = 0; i < items.length; i++) {
                    nav.getMenu().performIdentifierAction(items[i], 0);
                    // getNextStartedActivity consumes the intent it returns, so each entry is
                    // checked against only the start it caused.
                    assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                }
            }
        } finally {
            // isActive_ad is static and outlives this test, so it is set back to true even when an
            // assertion fails.
            CopperLab_Const.isActive_ad = true;
        }
    }

    @Test
    public void imageFromAnotherAppOpensOneMainScreen() {
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.parse("content://media/external/images/media/1"), "image/png");
        Intent next = shadowOf(start(view)).getNextStartedActivity();
        assertEquals(MainActivity_New.class.getName(), next.getComponent().getClassName());
        // An ACTION_VIEW image intent makes the activity start one more MainActivity_New. Starting
        // that second intent starts nothing further, so the hand-off happens once and does not
        // loop.
        assertNull(shadowOf(start(next)).getNextStartedActivity());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity_New activity = start(null);
        activity.onBackPressed();
        // The first back press only shows a toast and keeps the activity; the second press, made
        // at once, finishes it.
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customViewDisplaySetsBackground() {
        CustomView view = new CustomView(app);
        view.display("", true);
        assertNotNull(view.findViewById(R.id.item_image).getBackground());
    }
}
