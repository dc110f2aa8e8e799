/*
 * Declares the typed binding for the main_activity layout, exposing the container frame and the
 * bottom bar as public fields and holding the view model as a bindable property whose setter a
 * subclass supplies. Every static bind or inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.main_activity, passing DataBindingUtil's default component when
 * none is given, and casts the result to this type.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layoutBottom;

  @Bindable
  protected MainViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass will register; the
   * two views arrive already resolved from the inflated layout.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearLayout layoutBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.layoutBottom = layoutBottom;
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public MainViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implementations store the model and schedule a rebind; getViewModel only reads the stored
   * field.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainActivityBinding)inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view comes back detached and the caller must
    // add it somewhere.
    return (MainActivityBinding)inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }
}
