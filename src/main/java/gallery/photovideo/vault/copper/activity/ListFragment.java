package gallery.photovideo.vault.copper.activity;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The device's photos one a row, with their names, in the order chosen in Sort by.
 */
public class ListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MediaAdapter.list(inflater, container, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaAdapter.order(getActivity()));
    }
}
