// Stand-in for bm PhotoView: a plain image view; zooming by gesture is not rebuilt. `d0()` is enable().
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void d0() {
    }
}
