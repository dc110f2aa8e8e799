/*
 * Base type for the title bar layout, holding its back image, end image and title text, plus
 * static helpers that bind an existing view or inflate the layout. The non-deprecated helpers only
 * fill in DataBindingUtil's default component and then delegate to the deprecated overloads. Those
 * overloads call the library with the title_view layout id and cast the result to this type.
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

public abstract class TitleViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatTextView tvTitle;

  /** Callers must pass the layout's ivBack, ivEnd and tvTitle in exactly this order. */
  protected TitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivEnd, AppCompatTextView tvTitle) {
    // The local field count is passed through unchanged, so each subclass sets how many observed
    // fields it keeps.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEnd = ivEnd;
    this.tvTitle = tvTitle;
  }

  public static TitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static TitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when the view was inflated from title_view.
    return (TitleViewBinding)bind(component, view, R.layout.title_view);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (TitleViewBinding)inflateInternal(inflater, R.layout.title_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach set to false, the returned root is not added to any view
    // group, and its layout_ attributes have no parent to apply them.
    return (TitleViewBinding)inflateInternal(inflater, R.layout.title_view, null, false, component);
  }
}
