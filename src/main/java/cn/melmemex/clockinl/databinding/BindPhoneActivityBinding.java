/*
 * Holds the views of the phone-binding screen as public final fields, set once in the protected
 * constructor, plus a bindable BindPhoneViewModel. Subclasses store the model through
 * setViewModel. Callers read the views directly. getViewModel returns whatever was last stored, or
 * null before any call.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.ui.login.BindPhoneViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

/** Data binding base for bind_phone_activity; BindPhoneActivityBindingImpl binds the view model. */
public abstract class BindPhoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final RoundTextView tvBind;

  @NonNull
  public final AppCompatTextView tvSend;

  @Bindable
  protected BindPhoneViewModel mViewModel;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then keeps
   * each view reference as given.
   */
  protected BindPhoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etCode, AppCompatEditText etPassword, AppCompatEditText etPhone,
      TitleViewBinding titleView, RoundTextView tvBind, AppCompatTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.titleView = titleView;
    this.tvBind = tvBind;
    this.tvSend = tvSend;
  }

  /**
   * Abstract: the implementation owns storing the model and scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable BindPhoneViewModel viewModel);

  @Nullable
  public BindPhoneViewModel getViewModel() {
    return mViewModel;
  }
}
