// Stand-in for Android-PickerView's TimePickerBuilder: which of year, month, day, hour,
// minute and second to show, the start date, the button texts and colours.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final TimePickerView view;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        view = new TimePickerView(context, listener);
    }

    /** year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        view.type = type;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        view.submitText = text;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        view.cancelText = text;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        view.date = date;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        view.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        view.submitColor = color;
        return this;
    }

    /** the buttons' text size (sp). */
    public TimePickerBuilder setSubCalSize(int size) {
        view.buttonTextSize = size;
        return this;
    }

    /** the wheels' text size (sp); the NumberPickers keep their own. */
    public TimePickerBuilder setContentTextSize(int size) {
        return this;
    }

    public TimePickerView build() {
        return view;
    }
}
