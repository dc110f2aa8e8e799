/*
 * Abstract data-binding base for login_activity that holds final references to its five views. A
 * subclass maps the views and passes them to the protected constructor. The constructor hands the
 * component, root and observed-field count to ViewDataBinding, then stores each view.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Data binding base for login_activity (no variables). */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final AppCompatTextView appNameText;

  @NonNull
  public final AppCompatTextView wxLoginButton;

  @NonNull
  public final AppCompatTextView otherTypeText;

  /**
   * _localFieldCount is how many observable fields the subclass watches; LoginActivityBindingImpl
   * passes 0.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView agreeText, AppCompatCheckBox agreeCheckBox, AppCompatTextView appNameText,
      AppCompatTextView wxLoginButton, AppCompatTextView otherTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeText = agreeText;
    this.agreeCheckBox = agreeCheckBox;
    this.appNameText = appNameText;
    this.wxLoginButton = wxLoginButton;
    this.otherTypeText = otherTypeText;
  }
}
