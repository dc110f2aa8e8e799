/*
 * Inflates the watermark layout with no parent and looks up its four text views once, so callers
 * can fill them and reach the root through getRoot. The layout's root must be a LinearLayout for
 * the cast in inflate to succeed.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.melmemex.clockinl.R;

/** View binding for clock_mask_view: the watermark's time, date, address and remark. */
public final class ClockMaskViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTime, tvDate, tvAddress, tvRemark;

  private ClockMaskViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvTime = rootView.findViewById(R.id.tvTime);
    this.tvDate = rootView.findViewById(R.id.tvDate);
    this.tvAddress = rootView.findViewById(R.id.tvAddress);
    this.tvRemark = rootView.findViewById(R.id.tvRemark);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root gets no layout params from a parent, and
    // the caller must place it in a view tree or draw it itself.
    return new ClockMaskViewBinding((LinearLayout) inflater.inflate(R.layout.clock_mask_view, null, false));
  }
}
