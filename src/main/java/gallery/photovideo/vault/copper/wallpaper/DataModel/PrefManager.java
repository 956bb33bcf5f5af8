/*
 * Stores and reads app settings (a Google username, a gallery title and a grid column count) in
 * one private SharedPreferences file, each under its own key. Every setter opens a fresh editor
 * and commits right away. Both getters return a fixed default when their key was never written.
 */
package gallery.photovideo.vault.copper.wallpaper.DataModel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * PrefManager is a class which will handle all the setting and getting of values
 * to and from a preference
 */
public class PrefManager {
    private static final String TAG = PrefManager.class.getSimpleName();

    private static final String PREF_NAME = "Free Wallpapers";

    private static final String KEY_GOOGLE_USERNAME = "google_username";
    private static final String KEY_GALLERY_NAME = "gallery_name";
    private static final String KEY_NO_OF_COLUMNS = "no_of_columns";
    private static final String KEY_ALBUMS = "albums";

    private static final String BITMAP = "bitmap";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = 0;

    public PrefManager(Context context) {
        this._context = context;
        // The file is opened once per instance, and every getter and setter then works on this
        // same SharedPreferences object.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }

    public void setGoogleUsername(String googleUsername) {
        editor = pref.edit();
        editor.putString(KEY_GOOGLE_USERNAME, googleUsername);
        // commit() writes the change synchronously on the calling thread before returning.
        editor.commit();
    }

    public void setNoOfGridColumns(int columns) {
        editor = pref.edit();
        editor.putInt(KEY_NO_OF_COLUMNS, columns);
        editor.commit();
    }

    public int getNoOfGridColumns() {
        // If no column count has been stored, the grid gets 2 columns.
        return pref.getInt(KEY_NO_OF_COLUMNS, 2);
    }

    public void setGalleryName(String galleryName) {
        editor = pref.edit();
        editor.putString(KEY_GALLERY_NAME, galleryName);
        editor.commit();
    }

    public String getGalleryName() {
        // If no name has been stored, the preference file's own name is returned as the gallery
        // title.
        return pref.getString(KEY_GALLERY_NAME, "Free Wallpapers");
    }
}
