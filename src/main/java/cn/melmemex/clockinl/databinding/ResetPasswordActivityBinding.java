package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;
import galbedex.lib.ui.BaseViewModel;

/**
 * Data binding base for reset_password_activity, the layout of both password screens: the
 * account's (ui.account: new password after a third-party re-auth) and the SMS reset (ui.reset:
 * phone, code, new password). The view model is either screen's; ivBack is the title's back icon.
 */
public abstract class ResetPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final TitleViewBinding titleBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final RoundTextView btnAction;

  @Bindable
  protected BaseViewModel mViewModel;

  protected ResetPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleViewBinding titleBar, AppCompatEditText etPhone, AppCompatEditText etCode,
      AppCompatEditText etPassword, RoundTextView btnAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.ivBack = titleBar.ivBack;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.btnAction = btnAction;
  }

  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    return mViewModel;
  }
}
