package com.flask.colorpicker.builder;

// Stand-in for the colour picker library's ColorPickerClickListener.

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
