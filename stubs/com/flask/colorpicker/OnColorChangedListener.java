package com.flask.colorpicker;

// Stand-in for the colour picker library's OnColorChangedListener.

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
