/*
 * Backs the gallery tabs with one adapter class used in two layouts. grid builds a GridView with
 * the stored column count and list builds a ListView; each passes the media URI, filter and sort
 * order to the constructor. The constructor reads the path and display name of every matching row
 * once, so a tab shows that snapshot until it is built again. getView hands each path to Universal
 * Image Loader, which shows a placeholder while loading, for an empty URI and on failure. The name
 * is filled in only in layouts that have a name view.
 */
package gallery.photovideo.vault.copper.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import gallery.photovideo.vault.copper.R;

import java.util.ArrayList;

/**
 * Shared by the gallery tabs: reads the media rows once and shows each file as a grid cell or as
 * a list row with its name.
 */
class MediaAdapter extends BaseAdapter {
    private Context mContext;
    private int layout;
    /**
     * paths and names are filled together from the same rows, so one index gives one file's path
     * and name.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    MediaAdapter(Context c, int layout, Uri uri, String selection, String[] selectionArgs, String order) {
        this.mContext = c;
        this.layout = layout;
        // Only DATA and DISPLAY_NAME are requested, so column 0 is the path and column 1 the name.
        Cursor cursor = c.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME}, selection, selectionArgs, order);
        // A null cursor leaves the tab empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nophotos)
                .showImageForEmptyUri(R.drawable.nophotos)
                .showImageOnFail(R.drawable.nophotos)
                .cacheInMemory(true)
                .considerExifParams(true)
                .build();
        // ImageLoader.getInstance returns the library's shared instance, so every adapter uses the
        // same loader.
        imageLoader.init(ImageLoaderConfiguration.createDefault(c));
    }

    /**
     * The order stored by the Sort by dialog, or null (the provider's own order) while none is.
     */
    static String order(Context c) {
        String name = Constant.getordername(c);
        // The stored direction is appended to the name with no separator, so any space must be
        // part of the stored value; an empty name gives null.
        return name.length() == 0 ? null : name + Constant.getordervalue(c);
    }

    /**
     * A grid of the Feed dialog's column count, 3 while none has been stored.
     */
    static View grid(LayoutInflater inflater, ViewGroup container, Uri uri, String selection, String[] selectionArgs, String order) {
        View view = inflater.inflate(R.layout.fragment_media_grid, container, false);
        GridView gridView = (GridView) view.findViewById(R.id.media_grid);
        int columns = Constant.getcoloumnno(inflater.getContext());
        // A stored 0 means no count was chosen, so the grid falls back to 3 columns.
        gridView.setNumColumns(columns == 0 ? 3 : columns);
        gridView.setAdapter(new MediaAdapter(inflater.getContext(), R.layout.media_grid_cell, uri, selection, selectionArgs, order));
        return view;
    }

    static View list(LayoutInflater inflater, ViewGroup container, Uri uri, String order) {
        View view = inflater.inflate(R.layout.fragment_media_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.media_list);
        listView.setAdapter(new MediaAdapter(inflater.getContext(), R.layout.media_list_row, uri, null, null, order));
        return view;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View child, ViewGroup group) {
        // A recycled row is reused; only a missing one is inflated from the layout that grid or
        // list chose.
        if (child == null) {
            child = LayoutInflater.from(mContext).inflate(layout, group, false);
        }
        imageLoader.displayImage("file://" + paths.get(position), (ImageView) child.findViewById(R.id.media_image), options);
        // Only the list row has a name.
        TextView name = (TextView) child.findViewById(R.id.media_name);
        if (name != null) {
            name.setText(names.get(position));
        }
        return child;
    }
}
