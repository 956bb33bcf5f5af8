/*
 * Shows a grid of the images whose bucket display name is exactly Camera, newest DATE_ADDED first,
 * built by the shared MediaAdapter grid.
 */
package gallery.photovideo.vault.copper.activity;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The photos in the camera's folder, newest first, in a grid.
 */
public class CameraFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bucket name is bound to the ? placeholder as a value and is not joined into the
        // selection text.
        return MediaAdapter.grid(inflater, container, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{"Camera"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }
}
