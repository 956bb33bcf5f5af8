/*
 * Receives a zoom value with a focus point per step, then completion.
 */
package gallery.photovideo.vault.copper.ui.helpercomponent;

public interface ZoomAnimationListener {
    void onZoom(float zoom,float x,float y);
    void onComplete();
}
