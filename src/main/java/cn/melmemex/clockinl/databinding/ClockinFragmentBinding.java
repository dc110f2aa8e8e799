/*
 * Declares the four id-bearing views of the clock-in screen as fields fixed at construction, plus
 * a bindable ClockInViewModel held for subclasses. setViewModel is left to the subclass, which
 * stores the model and schedules a rebind. getViewModel returns that stored value, or null until
 * it is set.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.ui.clockin.ClockInViewModel;

/** Base type for clockin_fragment: its views and the bindable view model. */
public abstract class ClockinFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvRequest;

  @Bindable
  protected ClockInViewModel mViewModel;

  /**
   * Views arrive already cast; the base class receives the count of observed fields so it can size
   * its listener slots.
   */
  protected ClockinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIndicator, AppCompatImageView ivTop, AppCompatTextView tvEdit,
      AppCompatTextView tvRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIndicator = ivIndicator;
    this.ivTop = ivTop;
    this.tvEdit = tvEdit;
    this.tvRequest = tvRequest;
  }

  /**
   * Abstract so the implementation can also set its own dirty bits.
   */
  public abstract void setViewModel(@Nullable ClockInViewModel viewModel);

  @Nullable
  public ClockInViewModel getViewModel() {
    return mViewModel;
  }
}
