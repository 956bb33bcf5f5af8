/*
 * Callbacks carrying a touch point, a position and a scale value.
 */
package gallery.photovideo.vault.copper.ui.helpercomponent;

public interface GestureImageViewListener {
    void onTouch(float x,float y);
    void onPosition(float x,float y);
    void onScale(float scale);
}
