/*
 * Robolectric tests for the smart-eye photo list. Files in SmartEye.folder fill the grid newest
 * first by last-modified time, and the empty text is hidden. With no files, the empty text shows
 * and the grid is gone.
 */
package gallery.photovideo.vault.copper.SavePhoto;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import gallery.photovideo.vault.copper.R;

@RunWith(RobolectricTestRunner.class)
public class SmarteyeListActivityTest {

    private Context context = RuntimeEnvironment.getApplication();

    /**
     * Makes an empty file with a chosen modified time; mkdirs comes first because the folder may
     * not exist yet.
     */
    private File photo(String name, long modified) throws Exception {
        File dir = SmartEye.folder(context);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsPhotosNewestFirst() throws Exception {
        File older = photo("1000.jpg", 1000000L);
        File newer = photo("2000.jpg", 2000000L);
        SmarteyeListActivity activity = Robolectric.buildActivity(SmarteyeListActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.smarteye_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // The adapter's items are File objects, compared here by path equality.
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));
        assertEquals(View.GONE, activity.findViewById(R.id.smarteye_empty).getVisibility());
    }

    @Test
    public void saysWhenThereAreNone() {
        // Nothing is created, so the folder holds no photos.
        SmarteyeListActivity activity = Robolectric.buildActivity(SmarteyeListActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.smarteye_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.smarteye_grid).getVisibility());
    }
}
