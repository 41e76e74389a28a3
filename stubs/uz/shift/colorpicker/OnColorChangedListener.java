// Stand-in for the LineColorPicker library's listener (the library is not served here).
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
