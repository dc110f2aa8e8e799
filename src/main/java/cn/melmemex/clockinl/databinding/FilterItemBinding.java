/*
 * Gives list code a typed handle on one filter row. inflate builds the row from filter_item
 * through the default binding component and returns the matching binding, whose single text view
 * is exposed as tv.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;

/** Binding for filter_item: one selectable label. */
public abstract class FilterItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tv;

  protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, as an adapter creating rows would pass, the parent
    // supplies layout params but the row is not added to it.
    return ViewDataBinding.<FilterItemBinding>inflateInternal(inflater, R.layout.filter_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
