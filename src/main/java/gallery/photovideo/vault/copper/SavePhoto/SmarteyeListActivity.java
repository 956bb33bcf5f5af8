/*
 * Shows the image files of the smart-eye folder in a grid, newest modification time first, with
 * the empty view when there are none. The folder is read once in onCreate, so a photo added while
 * the screen is open appears only after it is created again.
 */
package gallery.photovideo.vault.copper.SavePhoto;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import gallery.photovideo.vault.copper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the smart-eye photos, newest first, or a note when there are none.
 */
public class SmarteyeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smarteye_list);
        GridView smarteye_grid = (GridView) findViewById(R.id.smarteye_grid);
        // The grid shows this view while its adapter is empty, which also covers a missing folder.
        smarteye_grid.setEmptyView(findViewById(R.id.smarteye_empty));

        List<File> files = new ArrayList<File>();
        File[] found = SmartEye.folder(this).listFiles();
        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty.
        if (found != null) {
            files.addAll(Arrays.asList(found));
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped for descending order: a file modified at 2000 ms sorts
                // before one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Resource id 0 is never inflated, because getView builds its own ImageView.
        smarteye_grid.setAdapter(new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(getContext());
                    // New cells fill the column width at 300 px high and are cropped to fill.
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes a quarter of each side, a sixteenth of the pixels.
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return image;
            }
        });
    }
}
