/*
 * Tests the wallpaper screens against a local ImageSearchServer. setUp points IMAGE_SEARCH_URL at
 * the server; tearDown stops it, restores the URL and destroys the ImageLoader singleton. Each
 * test polls with waitFor until the grid, toast or image it needs is ready. The tests cover the
 * two-tab main screen, an empty result, a server that is down, opening the viewer, setting a
 * wallpaper, and the drag, fling and pinch gestures of GestureImageView.
 */
package gallery.photovideo.vault.copper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import gallery.photovideo.vault.copper.R;
import gallery.photovideo.vault.copper.ads.CopperLab_Const;
import gallery.photovideo.vault.copper.ui.helpercomponent.GestureImageView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ImageSearchServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server.
     */
    private ImageSearchServer server = new ImageSearchServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        CopperLab_Const.IMAGE_SEARCH_URL = server.getBaseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        CopperLab_Const.IMAGE_SEARCH_URL = "https://pixabay.com/api/";
        // The singleton keeps the configuration of the activity that set it up; destroying it lets
        // the next test's activity configure it again.
        ImageLoader.getInstance().destroy();
    }

    /** The requests finish on other threads and answer through the main looper. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs up to 200 rounds of idling plus a 50 ms sleep, about 10 s of real time. The
        // condition is then asserted once more, so a timeout fails the test.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static int gridCount(Fragment fragment) {
        GridView grid = (GridView) fragment.getView().findViewById(R.id.grid);
        // -1 means no adapter yet, which keeps it apart from 0, a finished search with no hits.
        return grid.getAdapter() == null ? -1 : grid.getCount();
    }

    private WallPaper_ListActivity startList(String type) {
        // Only TYPE varies between tests; the other extras are the widest filters.
        Intent intent = new Intent().putExtra("TYPE", type).putExtra("color", "All").putExtra("orientation", "All")
                .putExtra("min_width", "0").putExtra("min_height", "0");
        return Robolectric.buildActivity(WallPaper_ListActivity.class, intent).setup().get();
    }

    @Test
    public void bothTabsFillFromTheServer() throws Exception {
        final WallPaper_Main_Activity activity = Robolectric.buildActivity(WallPaper_Main_Activity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both tab fragments must exist, and each grid must hold at least one hit.
                return activity.getSupportFragmentManager().getFragments().size() == 2
                        && gridCount(activity.getSupportFragmentManager().getFragments().get(0)) > 0
                        && gridCount(activity.getSupportFragmentManager().getFragments().get(1)) > 0;
            }
        });
        // Starting the main screen leaves the static TYPE set to beautiful.
        assertEquals("beautiful", WallPaper_Main_Activity.TYPE);
    }

    @Test
    public void queryMatchingNothingShowsAnEmptyGrid() throws Exception {
        final GridView grid = (GridView) startList("nothingmatches").findViewById(R.id.grid);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        // An answer with no hits still sets an adapter, just one with no items.
        assertEquals(0, grid.getCount());
    }

    @Test
    public void serverDownShowsTryAgain() throws Exception {
        // The server is stopped before the list starts, so its request cannot connect and the
        // screen shows the retry toast.
        server.stop();
        startList("flower");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Please Try Again Latter..".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void clickingAnImageOpensTheViewer() throws Exception {
        final WallPaper_ListActivity activity = startList("flower");
        final GridView grid = (GridView) activity.findViewById(R.id.grid);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        // The server answers the flower query with two hits, and the first one is image 4.
        assertEquals(2, grid.getCount());
        grid.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Image links share the server's base, with /api/ swapped for /img/. The w parameter tells
        // the 640 version, passed as high, from the 150 version, passed as low.
        String images = server.getBaseUrl().replace("/api/", "/img/");
        assertEquals(WallPaperViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(images + "4.png?w=640", started.getStringExtra("img_url_high"));
        assertEquals(images + "4.png?w=150", started.getStringExtra("img_url_low"));
    }

    @Test
    public void setWallpaperSetsTheShownImage() throws Exception {
        String images = server.getBaseUrl().replace("/api/", "/img/");
        Intent intent = new Intent().putExtra("img_url_high", images + "1.png?w=640").putExtra("img_url_low", images + "1.png?w=150");
        final WallPaperViewActivity activity = Robolectric.buildActivity(WallPaperViewActivity.class, intent).setup().get();
        final GestureImageView image = (GestureImageView) activity.findViewById(R.id.wallpaper_image);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait needs a drawable and no load still pending for the view, so the image
                // that is checked is the final one.
                return image.getDrawable() != null && ImageLoader.getInstance().getLoadingUriForView(image) == null;
            }
        });
        assertEquals(640, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.wallpaper_set).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // The bitmap given to WallpaperManager for the system screen is the one on display.
        assertEquals(((BitmapDrawable) image.getDrawable()).getBitmap(),
                shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    private static float[] values(GestureImageView view) {
        float[] values = new float[9];
        // The 3x3 matrix is read row by row into 9 floats, which are indexed by Matrix constants
        // such as MTRANS_X.
        view.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * xy holds x,y pairs, one per pointer, with ids counting up from 0. Every event has down time
     * 0, meta and button state 0, precision 1 and all later fields 0.
     */
    private static void touch(GestureImageView view, int action, long time, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void dragFlingAndPinchMoveTheImage() {
        WallPaperViewActivity activity = Robolectric.buildActivity(WallPaperViewActivity.class).setup().get();
        GestureImageView view = (GestureImageView) activity.findViewById(R.id.wallpaper_image);
        touch(view, MotionEvent.ACTION_DOWN, 0, 100, 100);
        // Moving the single pointer from (100,100) to (130,140) drags the image by 30 and 40.
        touch(view, MotionEvent.ACTION_MOVE, 10, 130, 140);
        assertEquals(30f, values(view)[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, values(view)[Matrix.MTRANS_Y], 0.01f);

        // Robolectric runs the fling's frames one after another, advancing the clock, until it stops.
        touch(view, MotionEvent.ACTION_UP, 20, 160, 180);
        shadowOf(Looper.getMainLooper()).idle();
        float stopped = values(view)[Matrix.MTRANS_X];
        // The fling carries the image more than 300 pixels, far past the drag's own offset.
        assertTrue(stopped > 300f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five more seconds change nothing, which shows the fling has ended.
        assertEquals(stopped, values(view)[Matrix.MTRANS_X], 0.01f);

        touch(view, MotionEvent.ACTION_DOWN, 100, 100, 300);
        // The second pointer goes down with index 1 packed into the action, 200 pixels from the
        // first.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 100, 300, 300, 300);
        touch(view, MotionEvent.ACTION_MOVE, 120, 50, 300, 350, 300);
        // The distance between the pointers grows from 200 to 300 to 400, so the pinch enlarges
        // the image.
        touch(view, MotionEvent.ACTION_MOVE, 130, 0, 300, 400, 300);
        assertTrue(values(view)[Matrix.MSCALE_X] > 1.1f);
    }
}
