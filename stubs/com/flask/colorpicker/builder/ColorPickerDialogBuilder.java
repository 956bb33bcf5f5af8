package com.flask.colorpicker.builder;

// Stand-in for the colour picker library's ColorPickerDialogBuilder: the dialog shows a row of
// `density` swatches spread around the hue circle instead of a colour wheel.

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private AlertDialog.Builder builder;
    private int initialColor;
    private int density = 10;
    private OnColorChangedListener colorChangedListener;
    private OnColorSelectedListener colorSelectedListener;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored here, unlike the library, which draws the chosen wheel style.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        this.colorChangedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Ignored in this stub; the library adds a hex colour text field when this is true.
     */
    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        return this;
    }

    /**
     * Swatch i gets hue 360*i/density at full saturation and value. With density 12, swatch 4 has
     * hue 120, the pure green 0xff00ff00.
     */
    public AlertDialog build() {
        final Integer[] colors = new Integer[density];
        final int[] chosen = {initialColor};
        final LinearLayout row = new LinearLayout(builder.getContext());
        int size = (int) (48 * builder.getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(builder.getContext());
            swatch.setBackgroundColor(colors[i]);
            swatch.setTag(colors[i]);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen[0] = (Integer) v.getTag();
                    // The chosen swatch stays bright, the others fade.
                    for (int j = 0; j < row.getChildCount(); j++) {
                        row.getChildAt(j).setAlpha(row.getChildAt(j) == v ? 1f : 0.3f);
                    }
                    if (colorChangedListener != null) {
                        colorChangedListener.onColorChanged(chosen[0]);
                    }
                    if (colorSelectedListener != null) {
                        colorSelectedListener.onColorSelected(chosen[0]);
                    }
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, size, 1f));
        }
        builder.setView(row);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, chosen[0], colors);
                }
            }
        });
        builder.setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }
}
