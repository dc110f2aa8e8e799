// Stands for wandersnail widget's RoundImageView (an image view with rounded corners): a plain AppCompatImageView.
package cn.wandersnail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
