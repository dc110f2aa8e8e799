// Stand-in for the dingmouren ColorPickerDialog: a list of colours instead of the
// HSV wheel; picking one reports a change, OK confirms the picked colour.
package com.dingmouren.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

public class ColorPickerDialog {
    private static final String[] NAMES = {"白", "黑", "红", "黄", "绿", "蓝"};
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};
    private final Context context;
    private final OnColorPickerListener listener;
    private int color;

    public ColorPickerDialog(Context context, int defaultColor, OnColorPickerListener listener) {
        this.context = context;
        this.color = defaultColor;
        this.listener = listener;
    }

    public void show() {
        // A default colour that is not one of the six leaves checked at -1, so the list opens with
        // nothing picked, while the library's wheel can show any colour.
        int checked = -1;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) {
                checked = i;
            }
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(NAMES, checked, (d, which) -> {
                    color = COLORS[which];
                    listener.onColorChange(this, color);
                })
                .setPositiveButton("确定", (d, which) -> listener.onColorConfirm(this, color))
                .setNegativeButton("取消", (d, which) -> listener.onColorCancel(this))
                .show();
    }
}
