// Small working replacement for the QuadFlask colour picker: told each colour that the user taps.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
