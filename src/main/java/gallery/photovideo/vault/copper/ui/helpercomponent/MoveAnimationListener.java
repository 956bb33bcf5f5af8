/*
 * Callback that receives an x, y pair for each move step.
 */
package gallery.photovideo.vault.copper.ui.helpercomponent;

public interface MoveAnimationListener {
    void onMove(float x,float y);
}
