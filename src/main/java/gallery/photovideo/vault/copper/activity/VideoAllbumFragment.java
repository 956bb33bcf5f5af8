package gallery.photovideo.vault.copper.activity;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The device's videos one a row, with their names, in the order chosen in Sort by.
 */
public class VideoAllbumFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MediaAdapter.list(inflater, container, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaAdapter.order(getActivity()));
    }
}
