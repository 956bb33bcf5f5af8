/*
 * One animation step on a GestureImageView for the elapsed time; returns whether to continue.
 */
package gallery.photovideo.vault.copper.ui.helpercomponent;

public interface Animation {
    boolean update(GestureImageView view,long time);
}
