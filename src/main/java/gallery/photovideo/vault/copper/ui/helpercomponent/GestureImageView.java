/*
 * Keeps one Matrix that every gesture adds to and then applies with setImageMatrix. Touches go to
 * a ScaleGestureDetector first, and to a GestureDetector for drag and fling only while no pinch is
 * in progress. Drags and each fling frame go through move, which adds a translation. Pinches
 * multiply the running scale. An optional listener hears each raw touch, each new position and
 * each new scale. Flings run through runAnimation, which steps one animation per frame; starting
 * another one or touching down drops the running one.
 */
package gallery.photovideo.vault.copper.ui.helpercomponent;

import android.content.Context;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image pans by drag and fling and zooms by pinch, through the image matrix.
 */
public class GestureImageView extends ImageView {

    /**
     * Holds every translation and scale so far. The post calls apply in view coordinates, so each
     * gesture acts on the image as it is currently shown.
     */
    private Matrix matrix = new Matrix();
    /**
     * Sum of all drag and fling offsets since creation, reported to the listener. Zooming about a
     * focus point does not change it.
     */
    private float x, y;
    /**
     * Product of all pinch factors, with no bound: for example, factors 1.5 then 0.8 leave 1.2.
     */
    private float scale = 1f;
    private GestureImageViewListener gestureImageViewListener;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private Animation animation;
    /**
     * Uptime of the previous frame, used to pass each frame the milliseconds it covers.
     */
    private long lastFrame;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies the image matrix only in MATRIX scale type; with any other scale type
        // setImageMatrix would have no visible effect.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling.
                animation = null;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the old position minus the new one, so they are
                // negated for the image to follow the finger: a drag 10 px to the right gives
                // distanceX -10 and move(+10).
                move(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling gets the release velocity; the offset for each frame comes back
                // through onMove and takes the same path as a drag.
                FlingAnimation fling = new FlingAnimation();
                fling.setVelocityX(velocityX);
                fling.setVelocityY(velocityY);
                fling.setListener(new FlingAnimationListener() {
                    @Override
                    public void onMove(float x, float y) {
                        move(x, y);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
                // Replaces any fling still running.
                runAnimation(fling);
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The detector's factor is relative to the previous scale event, so it is
                // multiplied in rather than assigned.
                scale *= factor;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                if (gestureImageViewListener != null) {
                    gestureImageViewListener.onScale(scale);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees every event, including those the detectors go on to consume.
        if (gestureImageViewListener != null) {
            gestureImageViewListener.onTouch(event.getX(), event.getY());
        }
        scaleGestureDetector.onTouchEvent(event);
        // While a pinch is running, the gesture detector does not get the events, so two fingers
        // do not also pan or fling.
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }

    private void move(float dx, float dy) {
        x += dx;
        y += dy;
        // postTranslate works in view pixels, so a 10 px drag moves the image 10 px on screen
        // whatever the zoom.
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
        if (gestureImageViewListener != null) {
            gestureImageViewListener.onPosition(x, y);
        }
    }

    /**
     * Runs the animation once a frame, with the milliseconds since the last frame, until its
     * update returns false or a new touch replaces it.
     */
    public void runAnimation(final Animation newAnimation) {
        // Stale runnables from an earlier call see that this field has changed and stop.
        animation = newAnimation;
        // Set now, so the first frame's delta is measured from this call.
        lastFrame = SystemClock.uptimeMillis();
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                // Identity check: a newer animation, or onDown setting null, ends this loop on its
                // next frame.
                if (animation != newAnimation) {
                    return;
                }
                long now = SystemClock.uptimeMillis();
                // The delta is the real time between frames, for example 16 for frames 16 ms
                // apart.
                if (animation.update(GestureImageView.this, now - lastFrame)) {
                    lastFrame = now;
                    postOnAnimation(this);
                } else {
                    animation = null;
                }
            }
        });
    }

    /**
     * The listener may be null; each callback site checks for that.
     */
    public void setGestureImageViewListener(GestureImageViewListener listener) {
        gestureImageViewListener = listener;
    }
}
