/*
 * Shows a grid of the files in an app-private Vault folder and adds to it by copying an image
 * picked from the media store. onCreate creates the folder, wires the adapter and the add button,
 * and then loads the folder. loadPhotos refreshes the photos array that the inner VaultGrid
 * adapter reads. A picked image is copied in under its display name. Its media-store row is
 * deleted only after the copy finished without an IOException, and then the grid is reloaded.
 */
package gallery.photovideo.vault.copper.HidePhoto.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import gallery.photovideo.vault.copper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the photos hidden in the private vault folder. Add moves a picked photo out of the
 * device's gallery into the vault.
 */
public class PhotoVault_Home_Activity extends AppCompatActivity {
    /**
     * Request code that links the picker's result back to onActivityResult.
     */
    private static final int PICK_PHOTO = 1;
    private File vault;
    /**
     * Starts as an empty array so the adapter has a count before the first loadPhotos; after that
     * it holds the folder's listing.
     */
    private File[] photos = new File[0];
    private TextView tvempty;
    private VaultGrid adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_vault);
        // The folder sits under getFilesDir, so the copies are private to the app.
        vault = new File(getFilesDir(), "Vault");
        vault.mkdirs();
        tvempty = (TextView) findViewById(R.id.vault_empty);
        adapter = new VaultGrid();
        ((GridView) findViewById(R.id.vault_grid)).setAdapter(adapter);
        findViewById(R.id.vault_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
            }
        });
        // Called after the adapter and empty view are assigned, because loadPhotos uses both.
        loadPhotos();
    }

    private void loadPhotos() {
        photos = vault.listFiles();
        // The empty note is shown only when the folder holds no files; any file hides it.
        tvempty.setVisibility(photos.length == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for another request code, for a cancelled pick, and for a result that
        // carries no URI.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // Fallback name used when the provider gives no display name; for a URI ending in
        // /images/media/42 it is 42.
        String name = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        File out = new File(vault, name);
        // A photo of the same name is already hidden; keep both.
        if (out.exists()) {
            // An existing IMG_1.jpg makes the new copy be named with the current milliseconds, an
            // underscore, then IMG_1.jpg.
            out = new File(vault, System.currentTimeMillis() + "_" + name);
        }
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            os.close();
            in.close();
        } catch (IOException e) {
            // The gallery copy is removed only after the vault copy is complete.
            out.delete();
            Toast.makeText(this, "Could not hide this photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after the copy loop has closed both streams; deleting the row removes the
        // image from the device's gallery.
        getContentResolver().delete(uri, null, null);
        loadPhotos();
    }

    public class VaultGrid extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.length;
        }

        @Override
        public Object getItem(int position) {
            return photos[position];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View child, ViewGroup group) {
            // A recycled cell keeps its size and crop; only a newly made one sets them.
            ImageView image = (ImageView) child;
            if (image == null) {
                // Each new cell is a square whose side is a third of the screen width.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                image = new ImageView(PhotoVault_Home_Activity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Decoded at a quarter size: cells are small and full photos would fill the memory.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Each side is divided by 4, so a 4000 x 3000 photo decodes to 1000 x 750.
            options.inSampleSize = 4;
            image.setImageBitmap(BitmapFactory.decodeFile(photos[position].getPath(), options));
            return image;
        }
    }
}
