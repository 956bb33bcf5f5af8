package com.flask.colorpicker;

// Stand-in for the colour picker library's ColorPickerView; here it only holds the wheel types
// that ColorPickerDialogBuilder accepts.

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
