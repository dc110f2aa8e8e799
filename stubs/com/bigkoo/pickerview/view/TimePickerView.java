// Stand-in for Android-PickerView's TimePickerView: one NumberPicker per shown field in a dialog; the
// submit button hands the chosen time to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The day wheel always spans 1 to 31 here, unlike Android-PickerView, whose day wheel follows
     * the chosen month's length; a day past the month's end is cut to its last day on submit.
     */
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final Context context;
    private final OnTimeSelectListener listener;
    public boolean[] type = {true, true, true, false, false, false};
    public String submitText = "确定", cancelText = "取消";
    public Calendar date;
    public Integer cancelColor, submitColor, buttonTextSize;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        Calendar cal = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        LinearLayout wheels = new LinearLayout(context);
        NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int f = 0; f < FIELDS.length; f++) {
            if (!type[f]) {
                continue;
            }
            NumberPicker p = new NumberPicker(context);
            p.setMinValue(RANGES[f][0]);
            p.setMaxValue(RANGES[f][1]);
            p.setValue(cal.get(FIELDS[f]) + (FIELDS[f] == Calendar.MONTH ? 1 : 0));
            wheels.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            pickers[f] = p;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> {
                    Calendar chosen = (Calendar) cal.clone();
                    chosen.set(Calendar.DAY_OF_MONTH, 1);
                    chosen.set(Calendar.MILLISECOND, 0);
                    for (int f = 0; f < FIELDS.length; f++) {
                        if (pickers[f] != null) {
                            int v = pickers[f].getValue() - (FIELDS[f] == Calendar.MONTH ? 1 : 0);
                            // A day past the month's end becomes its last day.
                            chosen.set(FIELDS[f], FIELDS[f] == Calendar.DAY_OF_MONTH
                                    ? Math.min(v, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)) : v);
                        } else if (f == 2) {
                            chosen.set(Calendar.DAY_OF_MONTH, Math.min(cal.get(Calendar.DAY_OF_MONTH),
                                    chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        }
                    }
                    listener.onTimeSelect(chosen.getTime(), wheels);
                })
                .show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitColor);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelColor);
    }

    private void style(Button button, Integer color) {
        if (color != null) {
            button.setTextColor(color);
        }
        if (buttonTextSize != null) {
            button.setTextSize(buttonTextSize);
        }
    }
}
