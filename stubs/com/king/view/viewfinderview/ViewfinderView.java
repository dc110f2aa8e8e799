// Stand-in for com.github.jenly1314:viewfinderview (not served): the scan frame view; zxing-lite only finds it.
package com.king.view.viewfinderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
