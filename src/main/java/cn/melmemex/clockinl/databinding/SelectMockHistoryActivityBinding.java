/*
 * Abstract data binding for the mock-history screen. It exposes the history list and the included
 * title binding, and holds the bindable view model that subclasses store through setViewModel.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melmemex.clockinl.ui.mock.SelectMockHistoryViewModel;

/** Base type for select_mock_history_activity: the included title and the history list. */
public abstract class SelectMockHistoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleViewBinding titleView;

  @Bindable
  protected SelectMockHistoryViewModel mViewModel;

  protected SelectMockHistoryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleViewBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind. getViewModel returns the
   * last value set, or null before any call.
   */
  public abstract void setViewModel(@Nullable SelectMockHistoryViewModel viewModel);

  @Nullable
  public SelectMockHistoryViewModel getViewModel() {
    return mViewModel;
  }
}
