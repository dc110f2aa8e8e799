/*
 * Holds the views of the clock edit screen as final fields assigned once in the constructor.
 * addressBar and timeBar are typed only as View. The included title is kept as its own
 * TitleViewBinding. The bindable EditClockViewModel is stored by the subclass setter, and
 * getViewModel returns the stored value, or null until it is set.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.ui.clockin.EditClockViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

/** Base type for edit_clock_activity: its views, the title include and the bindable view model. */
public abstract class EditClockActivityBinding extends ViewDataBinding {
  @NonNull
  public final View addressBar;

  @NonNull
  public final AppCompatImageView ivAddressArrow;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final AppCompatImageView ivTime;

  @NonNull
  public final AppCompatImageView ivTimeArrow;

  @NonNull
  public final AppCompatTextView labelAddress;

  @NonNull
  public final AppCompatTextView labelTime;

  @NonNull
  public final View timeBar;

  /**
   * A nested binding for the included title, not a view; its own views are reached through it.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final RoundTextView tvSave;

  @Bindable
  protected EditClockViewModel mViewModel;

  /**
   * Takes ten views in a fixed parameter order. Several share a type, so passing them in another
   * order would swap fields without any cast failing.
   */
  protected EditClockActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addressBar, AppCompatImageView ivAddressArrow, AppCompatImageView ivIndicator,
      AppCompatImageView ivTime, AppCompatImageView ivTimeArrow, AppCompatTextView labelAddress,
      AppCompatTextView labelTime, View timeBar, TitleViewBinding titleView, RoundTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBar = addressBar;
    this.ivAddressArrow = ivAddressArrow;
    this.ivIndicator = ivIndicator;
    this.ivTime = ivTime;
    this.ivTimeArrow = ivTimeArrow;
    this.labelAddress = labelAddress;
    this.labelTime = labelTime;
    this.timeBar = timeBar;
    this.titleView = titleView;
    this.tvSave = tvSave;
  }

  /**
   * Abstract: the implementation stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable EditClockViewModel viewModel);

  @Nullable
  public EditClockViewModel getViewModel() {
    return mViewModel;
  }
}
