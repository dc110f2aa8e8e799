/*
 * Holds the function screen's three image buttons, two status texts and a progress bar as final
 * fields set once in the constructor. No variables are declared, so callers drive these views
 * directly.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Binding for function_fragment: the three tool buttons and the model download state. */
public abstract class FunctionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCartoon, ivMatting, ivFilter;

  @NonNull
  public final AppCompatTextView tvState, tvDownProgress;

  @NonNull
  public final ProgressBar downProgressIndicator;

  /**
   * The parameter order differs from the field declarations: downProgressIndicator comes before
   * tvDownProgress, and callers must match that order.
   */
  protected FunctionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCartoon, AppCompatImageView ivMatting, AppCompatImageView ivFilter,
      AppCompatTextView tvState, ProgressBar downProgressIndicator, AppCompatTextView tvDownProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCartoon = ivCartoon;
    this.ivMatting = ivMatting;
    this.ivFilter = ivFilter;
    this.tvState = tvState;
    this.downProgressIndicator = downProgressIndicator;
    this.tvDownProgress = tvDownProgress;
  }
}
