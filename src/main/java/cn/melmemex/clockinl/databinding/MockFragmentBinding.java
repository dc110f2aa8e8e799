/*
 * Declares the typed binding for the mock_fragment layout. Public final fields expose each view
 * that the layout marks with an id or a binding expression, and a bindable slot holds the
 * MockViewModel. Static inflate and bind methods create an instance. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.mock_fragment, and every bind overload ends in
 * ViewDataBinding.bind with the same id. The returned instance is a concrete subclass that
 * implements setViewModel and pushes the values into these views.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.mock.MockViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class MockFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is expected non-null. A subclass
   * supplies the views by casting entries of the bound view array.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View frequencyView;

  @NonNull
  public final AppCompatImageView ivClockIn;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final AppCompatTextView labelFrequency;

  @NonNull
  public final AppCompatTextView labelInfo;

  @NonNull
  public final AppCompatTextView labelLat;

  @NonNull
  public final AppCompatTextView labelLng;

  @NonNull
  public final ConstraintLayout layoutMock;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final RoundTextView tvMockSettings;

  @NonNull
  public final AppCompatTextView tvMockTitle;

  @NonNull
  public final RoundTextView tvModifyMock;

  @NonNull
  public final RoundTextView tvRunMock;

  @NonNull
  public final AppCompatTextView tvVipExpire;

  @NonNull
  public final AppCompatTextView tvWatchAd;

  /**
   * Holds the last model passed to setViewModel, and getViewModel returns it unchanged. Null is
   * allowed; the bound views then receive null text or default visibility.
   */
  @Bindable
  protected MockViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass may register.
   * The remaining arguments are stored into the fields of the same names.
   */
  protected MockFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, View divider, View divider1, View divider2, View frequencyView,
      AppCompatImageView ivClockIn, AppCompatImageView ivIndicator,
      AppCompatTextView labelFrequency, AppCompatTextView labelInfo, AppCompatTextView labelLat,
      AppCompatTextView labelLng, ConstraintLayout layoutMock, AppCompatTextView tvAddress,
      RoundTextView tvMockSettings, AppCompatTextView tvMockTitle, RoundTextView tvModifyMock,
      RoundTextView tvRunMock, AppCompatTextView tvVipExpire, AppCompatTextView tvWatchAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.frequencyView = frequencyView;
    this.ivClockIn = ivClockIn;
    this.ivIndicator = ivIndicator;
    this.labelFrequency = labelFrequency;
    this.labelInfo = labelInfo;
    this.labelLat = labelLat;
    this.labelLng = labelLng;
    this.layoutMock = layoutMock;
    this.tvAddress = tvAddress;
    this.tvMockSettings = tvMockSettings;
    this.tvMockTitle = tvMockTitle;
    this.tvModifyMock = tvModifyMock;
    this.tvRunMock = tvRunMock;
    this.tvVipExpire = tvVipExpire;
    this.tvWatchAd = tvWatchAd;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so views change on the
   * next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable MockViewModel viewModel);

  @Nullable
  public MockViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies DataBindingUtil's default binding component. attachToRoot has the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static MockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MockFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MockFragmentBinding>inflateInternal(inflater, R.layout.mock_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MockFragmentBinding>inflateInternal(inflater, R.layout.mock_fragment, null, false, component);
  }

  /**
   * Uses the default component. The view is expected to be the root of an inflated mock_fragment
   * layout, since the lookup uses that layout id.
   */
  public static MockFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MockFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MockFragmentBinding)bind(component, view, R.layout.mock_fragment);
  }
}
