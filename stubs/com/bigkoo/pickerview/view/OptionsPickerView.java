// Stand-in for Android-PickerView's two-level OptionsPickerView: a dialog listing the first level; a tap
// lists that option's second level, and a tap there hands both positions to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1 = new ArrayList<>();
    private List<?> options2 = new ArrayList<>();

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    /** [options2] holds one list per entry of [options1]. Null lists show nothing. */
    public void setPicker(List<T> options1, List<?> options2) {
        this.options1 = options1 == null ? new ArrayList<>() : options1;
        this.options2 = options2 == null ? new ArrayList<>() : options2;
    }

    public void show() {
        ListView list = new ListView(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts(options1));
        list.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(list)
                .setNegativeButton("取消", null).show();
        int[] first = {-1};
        // Two taps on a list pick the positions here, unlike Android-PickerView, which reads its
        // linked wheels when the confirm button is pressed.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (first[0] < 0) {
                first[0] = position;
                adapter.clear();
                if (position < options2.size() && options2.get(position) instanceof List) {
                    adapter.addAll(texts((List<?>) options2.get(position)));
                }
            } else {
                dialog.dismiss();
                listener.onOptionsSelect(first[0], position, 0, view);
            }
        });
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object o : items) {
            texts.add(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
        }
        return texts;
    }
}
