/*
 * Declares the typed binding for the matting_activity layout, exposing two image views, an
 * included title bar binding and a save text view as public fields. It declares no bindable
 * variables; each bind or inflate overload resolves to ViewDataBinding's bind or inflateInternal
 * with R.layout.matting_activity, using DataBindingUtil's default component when none is passed.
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

public abstract class MattingActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageViewBg;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView saveTextView;

  /**
   * Parameters are stored as given: iv becomes imageView, ivBg imageViewBg and tvSave
   * saveTextView; titleView is a nested binding, not a plain view.
   */
  protected MattingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iv, AppCompatImageView ivBg, TitleViewBinding titleView,
      AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = iv;
    this.imageViewBg = ivBg;
    this.titleView = titleView;
    this.saveTextView = tvSave;
  }

  /**
   * Attaches to an already inflated view rather than inflating one, so the view is expected to
   * come from matting_activity.
   */
  public static MattingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MattingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MattingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (MattingActivityBinding)bind(component, view, R.layout.matting_activity);
  }

  @Deprecated
  @NonNull
  public static MattingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MattingActivityBinding)inflateInternal(inflater, R.layout.matting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MattingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MattingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, leaving layout params and attachment to the
    // caller.
    return (MattingActivityBinding)inflateInternal(inflater, R.layout.matting_activity, null, false, component);
  }
}
