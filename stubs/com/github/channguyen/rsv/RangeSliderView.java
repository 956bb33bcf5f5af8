package com.github.channguyen.rsv;

// Stand-in for the RangeSliderView library: a slider over the whole steps 0..10 that reports
// the step under the finger.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSliderView extends View {
    /**
     * Fixed at eleven positions, 0 to 10; the library lets the number of steps be set.
     */
    private static final int MAX_STEP = 10;
    private int step;
    private OnSlideListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;

    public RangeSliderView(Context context) {
        this(context, null);
    }

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes go only to View; the library's colour and size attributes are not read, so
        // colours and knob size stay fixed.
        radius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 4), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float track = Math.max(getWidth() - 2 * radius, 1);
            int newStep = Math.round((event.getX() - radius) * MAX_STEP / track);
            newStep = Math.max(0, Math.min(MAX_STEP, newStep));
            if (newStep != step || action == MotionEvent.ACTION_DOWN) {
                step = newStep;
                invalidate();
                if (listener != null) {
                    listener.onSlide(step);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float track = getWidth() - 2 * radius;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(radius / 3);
        canvas.drawLine(radius, y, radius + track, y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(radius + track * step / MAX_STEP, y, radius, paint);
    }

    public interface OnSlideListener {
        void onSlide(int index);
    }
}
