/*
 * Declares typed fields for the phone login layout's two text inputs, back icon, login button and
 * title. It also holds a bindable PhoneLoginViewModel slot whose setter a concrete subclass must
 * supply. Inflate and bind overloads that take no component fetch the default component from
 * DataBindingUtil and defer to the deprecated overloads that take one. Those pass
 * phone_login_activity to the ViewDataBinding helpers, which return the concrete binding.
 * getViewModel only returns the last stored model, or null before one is set.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.login.PhoneLoginViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class PhoneLoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RoundTextView loginButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bindable, so a change to this slot can be announced as a property change; subclasses assign it
   * in setViewModel.
   */
  @Bindable
  protected PhoneLoginViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected PhoneLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText passwordInput, AppCompatEditText phoneInput, AppCompatImageView backIcon,
      RoundTextView loginButton, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.backIcon = backIcon;
    this.loginButton = loginButton;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);

  @Nullable
  public PhoneLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhoneLoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; either way the result is the
    // binding for this layout.
    return ViewDataBinding.<PhoneLoginActivityBinding>inflateInternal(inflater, R.layout.phone_login_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PhoneLoginActivityBinding>inflateInternal(inflater, R.layout.phone_login_activity, null, false, component);
  }

  @Nullable
  @Deprecated
  public static PhoneLoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast, so the view must be the root of a phone_login_activity layout.
    return (PhoneLoginActivityBinding)bind(component, view, R.layout.phone_login_activity);
  }
}
