package gallery.photovideo.vault.copper.wallpaper.DataModel;

import java.util.ArrayList;

/**
 * Gson model of the image-search answer: the top level carries totalHits and hits, and each hit
 * carries its image URLs and counts.
 */
public class User {

    private int totalHits;
    private ArrayList<User> hits;

    public String previewURL;
    public String webformatURL;
    public String likes;
    public String favorites;

    public int getTotalHits() {
        return totalHits;
    }

    public ArrayList<User> getHits() {
        return hits;
    }

    public String getPreviewURL() {
        return previewURL;
    }

    public String getWebformatURL() {
        return webformatURL;
    }
}
