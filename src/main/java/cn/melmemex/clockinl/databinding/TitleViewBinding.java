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

/**
 * Base type for the title_view layout. It holds the three views, and the static helpers return a
 * binding for that layout cast to this type.
 */
public abstract class TitleViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView endImage;

  @NonNull
  public final AppCompatTextView titleText;

  /** The same three views under the other names that the screens read them by. */
  @NonNull
  public final AppCompatImageView ivBack, backButton, back, backIcon, btnBack, backView;

  @NonNull
  public final AppCompatImageView btnOpenInBrowser;

  @NonNull
  public final AppCompatTextView tvTitle, title, titleTextView;

  /**
   * The layout's ivBack, ivEnd and tvTitle land in backImage, endImage and titleText, so callers
   * must pass the views in exactly this order.
   */
  protected TitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivEnd, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = ivBack;
    this.endImage = ivEnd;
    this.titleText = tvTitle;
    this.ivBack = this.backButton = this.back = this.backIcon = this.btnBack = this.backView = ivBack;
    this.btnOpenInBrowser = ivEnd;
    this.tvTitle = this.title = this.titleTextView = tvTitle;
  }

  /**
   * The view must be the root of a title_view layout, or the cast fails.
   */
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
    return (TitleViewBinding)inflateInternal(inflater, R.layout.title_view, null, false, component);
  }
}
