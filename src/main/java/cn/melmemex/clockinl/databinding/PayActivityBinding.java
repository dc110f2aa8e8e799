/*
 * Declares the typed view fields and the bindable view model slot for the pay_activity layout, and
 * leaves setViewModel abstract for the concrete binding. Inflate and bind overloads that take no
 * component fetch the default component from DataBindingUtil. They then forward to the deprecated
 * overloads, which hand the layout id to the ViewDataBinding helpers that create and return the
 * concrete instance. getViewModel reports whatever setViewModel last stored, or null before any is
 * set.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.pay.PayViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class PayActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView problemIcon;

  @NonNull
  public final AppCompatImageView topIcon;

  @NonNull
  public final AppCompatTextView openLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView payButton;

  @NonNull
  public final WebView webView;

  /**
   * Marked bindable so a change to the view model can be announced as a property change; the
   * subclass assigns it and sends the notification.
   */
  @Bindable
  protected PayViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes one slot
   * per LiveData it watches.
   */
  protected PayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView problemIcon, AppCompatImageView topIcon, AppCompatTextView openLabel,
      RecyclerView recyclerView, RoundTextView payButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.problemIcon = problemIcon;
    this.topIcon = topIcon;
    this.openLabel = openLabel;
    this.recyclerView = recyclerView;
    this.payButton = payButton;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable PayViewModel viewModel);

  @Nullable
  public PayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding matched to it; with attachToRoot
    // true the view is also added to root.
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, R.layout.pay_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, R.layout.pay_activity, null, false, component);
  }

  @Nullable
  @Deprecated
  public static PayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast here, so the view must be the root of a pay_activity layout.
    return (PayActivityBinding)bind(component, view, R.layout.pay_activity);
  }
}
