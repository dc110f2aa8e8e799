// Stand-in for the dingmouren ColorPicker's OnColorPickerListener (obfuscated `d_2`).
package com.dingmouren.colorpicker;

public interface d_2 {
    void onColorCancel(c_2 dialog);

    void onColorChange(c_2 dialog, int color);

    void onColorConfirm(c_2 dialog, int color);
}
