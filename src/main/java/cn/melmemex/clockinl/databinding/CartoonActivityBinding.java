/*
 * Declares the typed binding for the cartoon_activity layout, holding the image view, the included
 * title binding and the save text view. Its static factories either inflate that layout or bind a
 * view that is already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass
 * R.layout.cartoon_activity to ViewDataBinding.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;

public abstract class CartoonActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TitleViewBinding titleBinding;

  @NonNull
  public final AppCompatTextView saveText;

  /**
   * _localFieldCount tells the base class how many observable fields the concrete binding tracks;
   * the views arrive already cast from the mapped array.
   */
  protected CartoonActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, TitleViewBinding titleBinding, AppCompatTextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleBinding = titleBinding;
    this.saveText = saveText;
  }

  @NonNull
  public static CartoonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartoonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CartoonActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartoonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<CartoonActivityBinding>inflateInternal(inflater, R.layout.cartoon_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CartoonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<CartoonActivityBinding>inflateInternal(inflater, R.layout.cartoon_activity, null, false, component);
  }

  @Deprecated
  public static CartoonActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view should come from cartoon_activity.
    return (CartoonActivityBinding)bind(component, view, R.layout.cartoon_activity);
  }
}
