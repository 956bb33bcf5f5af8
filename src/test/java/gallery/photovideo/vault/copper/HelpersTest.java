/*
 * Robolectric unit tests for three helpers. The first checks points on the bounce interpolator
 * curve. The second checks when a fling stops and how far it moves in one frame. The third checks
 * that the grid column count defaults to 2 and stays stored across PrefManager instances.
 */
package gallery.photovideo.vault.copper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gallery.photovideo.vault.copper.ads.MyBounceInterpolator;
import gallery.photovideo.vault.copper.ui.helpercomponent.FlingAnimation;
import gallery.photovideo.vault.copper.ui.helpercomponent.FlingAnimationListener;
import gallery.photovideo.vault.copper.wallpaper.DataModel.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void bounceStartsAtZeroOvershootsAndSettles() {
        // Checks three points: the curve is 0 at the start, about 1.22 at 0.15, which is above 1
        // and so overshoots (within 0.01), and 1 at the end (within 1e-3).
        MyBounceInterpolator bounce = new MyBounceInterpolator(0.1, 20);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6);
        assertEquals(1.22f, bounce.getInterpolation(0.15f), 0.01);
        assertEquals(1f, bounce.getInterpolation(1f), 1e-3);
    }

    @Test
    public void flingGoesOnUntilBothAxesSlowToTheThreshold() {
        FlingAnimation fling = new FlingAnimation();
        final float[] moved = new float[2];
        final int[] completed = new int[1];
        fling.setListener(new FlingAnimationListener() {
            public void onMove(float x, float y) { moved[0] += x; moved[1] += y; }
            public void onComplete() { completed[0]++; }
        });
        fling.setVelocityX(1000);
        fling.setVelocityY(10.4f);
        // The view argument is null, so update must not use it. With 16 ms at 1000 px/s the x move
        // is 16 px (1000 × 0.016); the fling goes on although y is slow, because x is still fast.
        assertTrue(fling.update(null, 16));
        assertEquals(16f, moved[0], 1e-3);
        assertEquals(0, completed[0]);

        // The same fling is reset to fast on both axes and stepped until update returns false.
        // This takes more than 50 frames, and onComplete fires exactly once over the whole test,
        // so the first frame did not complete it.
        fling.setVelocityX(1000);
        fling.setVelocityY(1000);
        int frames = 0;
        while (fling.update(null, 16)) frames++;
        assertTrue(frames > 50);
        assertEquals(1, completed[0]);
    }

    @Test
    public void prefManagerDefaultsToTwoColumnsUntilSet() {
        // The second instance reading 4 shows that the setting is stored in preferences, not held
        // in the object.
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        assertEquals(2, prefs.getNoOfGridColumns());
        prefs.setNoOfGridColumns(4);
        assertEquals(4, new PrefManager(RuntimeEnvironment.getApplication()).getNoOfGridColumns());
    }
}
