/*
 * Declares the typed binding for the mock_history_item layout. It exposes three text views and a
 * bindable MockHistory item slot. Its static inflate and bind methods resolve through
 * ViewDataBinding using R.layout.mock_history_item. The returned instance implements setItem,
 * which pushes the item's fields into the views.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.data.entity.MockHistory;

public abstract class MockHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvLatLng;

  @NonNull
  public final AppCompatTextView tvRemark;

  /**
   * Holds the last item passed to setItem. Null is allowed and leaves the bound texts empty.
   */
  @Bindable
  protected MockHistory mItem;

  /**
   * _localFieldCount sizes the base class's observer table. The three views are stored into the
   * fields of the same names.
   */
  protected MockHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvAddress, AppCompatTextView tvLatLng, AppCompatTextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvLatLng = tvLatLng;
    this.tvRemark = tvRemark;
  }

  public abstract void setItem(@Nullable MockHistory item);

  @Nullable
  public MockHistory getItem() {
    return mItem;
  }

  /**
   * Supplies DataBindingUtil's default binding component. attachToRoot has the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static MockHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MockHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MockHistoryItemBinding>inflateInternal(inflater, R.layout.mock_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static MockHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MockHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MockHistoryItemBinding>inflateInternal(inflater, R.layout.mock_history_item, null, false, component);
  }

  /**
   * Uses the default component. The view is expected to be the root of an inflated
   * mock_history_item layout.
   */
  public static MockHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MockHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MockHistoryItemBinding)bind(component, view, R.layout.mock_history_item);
  }
}
