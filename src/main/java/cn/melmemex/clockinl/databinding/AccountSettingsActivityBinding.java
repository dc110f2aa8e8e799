/*
 * Holds the typed view references and the view model slot for the account settings screen. The
 * generated Impl subclass fills the final fields through the constructor and implements
 * setViewModel, while getViewModel only reads the field that setViewModel writes.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.ui.account.AccountSettingsViewModel;

/** Data binding base for account_settings_activity. */
public abstract class AccountSettingsActivityBinding extends ViewDataBinding {
  /**
   * A binding for the included title_view rather than a plain view, so it carries bindings of its
   * own that the Impl runs and invalidates.
   */
  @NonNull
  public final TitleViewBinding titleBar;

  @NonNull
  public final AppCompatTextView loginTypeText;

  @NonNull
  public final AppCompatTextView usernameText;

  @NonNull
  public final AppCompatTextView resetPassword;

  @NonNull
  public final AppCompatTextView scanAuth;

  @NonNull
  public final AppCompatTextView cancelAccount;

  @Bindable
  protected AccountSettingsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the binding tracks; the Impl passes 4.
   */
  protected AccountSettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleViewBinding titleBar, AppCompatTextView loginTypeText, AppCompatTextView usernameText,
      AppCompatTextView resetPassword, AppCompatTextView scanAuth, AppCompatTextView cancelAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.loginTypeText = loginTypeText;
    this.usernameText = usernameText;
    this.resetPassword = resetPassword;
    this.scanAuth = scanAuth;
    this.cancelAccount = cancelAccount;
  }

  public abstract void setViewModel(@Nullable AccountSettingsViewModel viewModel);

  @Nullable
  public AccountSettingsViewModel getViewModel() {
    return mViewModel;
  }
}
