/*
 * Slows a fling a little on each step. Each update turns the current velocities into a
 * displacement for the elapsed milliseconds, then multiplies both velocities by the factor. It
 * passes that displacement to the listener, if one is set. On the step where both speeds have
 * dropped to the threshold or below, it also calls onComplete and returns false.
 */
package gallery.photovideo.vault.copper.ui.helpercomponent;

public class FlingAnimation implements Animation{
    private float velocityX,velocityY;
    private float factor = 0.95f;
    private float threshold = 10f;
    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView image, long time) {
        // The displacement uses the velocity before it is reduced. For example, velocityX 500 over
        // 16 ms gives dx 8, and with the default factor velocityX then becomes 475.
        float seconds = time/1000f;
        float dx = velocityX * seconds;
        float dy = velocityY * seconds;
        velocityX *= factor;
        velocityY *= factor;
        // The fling goes on while either axis is above threshold, and stops once both fall to 10 or below.
        boolean move = Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold;
        // With no listener the slowing still runs and the return value still stops the fling, but
        // no movement is delivered.
        if(listener != null){
            listener.onMove(dx, dy);
            if(! move) listener.onComplete();
        }
        return move;
    }

    public void setVelocityX(float velocityX_) {
        velocityX = velocityX_;
    }

    public void setVelocityY(float velocityY_) {
        velocityY = velocityY_;
    }

    public void setFactor(float factor_) {
        factor = factor_;
    }

    public void setListener(FlingAnimationListener listener_) {
        listener = listener_;
    }
}
