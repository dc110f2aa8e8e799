/*
 * Base binding for the refund screen layout: it holds the three button TextViews handed in by the
 * generated subclass, and the view model that subclass stores.
 */
package galbedex.lib.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.ui.order.RefundViewModel;

/** Typed access to the refund_fragment layout: its three buttons and the viewModel variable. */
public abstract class RefundFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRefund;

  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final TextView btnRefundRecords;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel; it may be null.
   */
  @Bindable
  protected RefundViewModel mViewModel;

  /**
   * The three views come from the subclass's id lookup, and are passed through in slot order 1 to
   * 3.
   */
  protected RefundFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRefund, TextView btnQuery, TextView btnRefundRecords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefund = btnRefund;
    this.btnQuery = btnQuery;
    this.btnRefundRecords = btnRefundRecords;
  }

  public abstract void setViewModel(@Nullable RefundViewModel viewModel);

  @Nullable
  public RefundViewModel getViewModel() {
    return mViewModel;
  }
}
