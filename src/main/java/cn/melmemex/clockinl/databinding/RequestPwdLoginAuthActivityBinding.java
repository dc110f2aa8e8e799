/*
 * Abstract base for request_pwd_login_auth_activity. It holds the included title binding, a tip
 * text, a QR code image view, a refresh text and a bindable view model field. The subclass stores
 * the model through setViewModel, and getViewModel returns it, which is null until one is set.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.ui.login.RequestPwdLoginAuthViewModel;

/** Data binding base for request_pwd_login_auth_activity. */
public abstract class RequestPwdLoginAuthActivityBinding extends ViewDataBinding {
  @NonNull
  public final TitleViewBinding titleBar;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final AppCompatTextView refreshButton;

  @Bindable
  protected RequestPwdLoginAuthViewModel mViewModel;

  /**
   * RequestPwdLoginAuthActivityBindingImpl passes 0 local fields, since it observes no model data.
   */
  protected RequestPwdLoginAuthActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleViewBinding titleBar, AppCompatTextView tipText, AppCompatImageView qrCodeImage,
      AppCompatTextView refreshButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tipText = tipText;
    this.qrCodeImage = qrCodeImage;
    this.refreshButton = refreshButton;
  }

  /**
   * The subclass stores the model, marks itself dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RequestPwdLoginAuthViewModel viewModel);

  @Nullable
  public RequestPwdLoginAuthViewModel getViewModel() {
    return mViewModel;
  }
}
