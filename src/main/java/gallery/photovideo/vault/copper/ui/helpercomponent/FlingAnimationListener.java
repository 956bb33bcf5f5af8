/*
 * Receives each fling step's displacement, then one call when it ends.
 */
package gallery.photovideo.vault.copper.ui.helpercomponent;

public interface FlingAnimationListener {
    void onMove(float x, float y);
    void onComplete();
}
