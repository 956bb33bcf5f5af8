/*
 * Bounce easing for Android animations: it returns 1 − e^(−t/amplitude)·cos(frequency·t). At t = 0
 * this gives −1·1·1 + 1 = 0, and the curve then swings around 1 with shrinking swings.
 */
package gallery.photovideo.vault.copper.ads;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {
    double mAmplitude = 1;
    double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
