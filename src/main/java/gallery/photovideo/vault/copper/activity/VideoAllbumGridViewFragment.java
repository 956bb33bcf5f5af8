package gallery.photovideo.vault.copper.activity;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The device's videos in a grid, in the order chosen in Sort by.
 */
public class VideoAllbumGridViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MediaAdapter.grid(inflater, container, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, MediaAdapter.order(getActivity()));
    }
}
