// Stand-in for Android-PickerView's TimePickerBuilder (obfuscated `n.b`): which of year, month, day, hour,
// minute and second to show, the start date, the button texts and colours.
package n;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class b {
    private final TimePickerView view;

    public b(Context context, OnTimeSelectListener listener) {
        view = new TimePickerView(context, listener);
    }

    /** setType: year, month, day, hour, minute, second. */
    public b J(boolean[] type) {
        view.type = type;
        return this;
    }

    /** setSubmitText */
    public b A(String text) {
        view.submitText = text;
        return this;
    }

    /** setCancelText */
    public b j(String text) {
        view.cancelText = text;
        return this;
    }

    /** setDate */
    public b l(Calendar date) {
        view.date = date;
        return this;
    }

    /** setCancelColor */
    public b i(int color) {
        view.cancelColor = color;
        return this;
    }

    /** setSubmitColor */
    public b z(int color) {
        view.submitColor = color;
        return this;
    }

    /** setSubCalSize: the buttons' text size (sp). */
    public b k(int size) {
        view.buttonTextSize = size;
        return this;
    }

    /** setContentTextSize: the wheels' text size (sp); the NumberPickers keep their own. */
    public b y(int size) {
        return this;
    }

    /** build */
    public TimePickerView b() {
        return view;
    }
}
