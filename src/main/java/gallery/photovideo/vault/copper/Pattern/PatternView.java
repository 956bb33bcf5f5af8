/*
 * Draws a 3 x 3 dot grid and records the entered pattern as a string of cell digits 1 to 9 built
 * from touch events. onTouchEvent maps each touch point to a cell and appends that cell's digit
 * once. onDraw reads the same string to colour the chosen dots and join them with lines in entry
 * order. The listener receives the string when the finger lifts.
 */
package gallery.photovideo.vault.copper.Pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3 x 3 grid of dots numbered 1 to 9 row by row. Touching down and moving over dots adds them
 * in order; lifting the finger hands the sequence to the listener.
 */
public class PatternView extends View {

    public interface OnPatternListener {
        void onPatternEntered(String pattern);
    }

    private OnPatternListener listener;
    /**
     * Digits in entry order, each at most once, for example 1598; cleared on every touch-down.
     */
    private String pattern = "";
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternView(Context context) {
        super(context);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pattern = "";
        }
        // Splits the view into thirds: on a 300 px wide view, x = 250 gives column 2. A point on
        // the right or bottom edge gives 3 and is rejected below.
        int col = (int) (event.getX() * 3 / getWidth());
        int row = (int) (event.getY() * 3 / getHeight());
        // Negative coordinates need their own test because the int cast rounds toward zero: x =
        // -50 on a 300 px view gives -0.5, which casts to column 0.
        if (event.getX() >= 0 && event.getY() >= 0 && col < 3 && row < 3) {
            String cell = String.valueOf(row * 3 + col + 1);
            if (!pattern.contains(cell)) {
                pattern += cell;
            }
        }
        // The pattern is handed over on finger up even if the last point was off the grid, and it
        // can be empty.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onPatternEntered(pattern);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f;
        float h = getHeight() / 3f;
        // Each dot sits at the centre of its cell, with a radius of a sixth of the shorter cell
        // side.
        for (int i = 0; i < 9; i++) {
            paint.setColor(pattern.contains(String.valueOf(i + 1)) ? Color.BLUE : Color.GRAY);
            canvas.drawCircle((i % 3 + 0.5f) * w, (i / 3 + 0.5f) * h, Math.min(w, h) / 6, paint);
        }
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(8);
        for (int i = 1; i < pattern.length(); i++) {
            // Digit 1 maps to index 0, so index % 3 is the column and index / 3 the row; 12 draws
            // a line from the first cell's centre to the second's.
            int a = pattern.charAt(i - 1) - '1';
            int b = pattern.charAt(i) - '1';
            canvas.drawLine((a % 3 + 0.5f) * w, (a / 3 + 0.5f) * h, (b % 3 + 0.5f) * w, (b / 3 + 0.5f) * h, paint);
        }
    }
}
