package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melmemex.clockinl.ui.pick.SearchAddrViewModel;

/**
 * Base type for search_addr_activity: the result list, the title and the city chooser (it shows the
 * city).
 */
public abstract class SearchAddrActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvChangeCity;

  @Bindable
  protected SearchAddrViewModel mViewModel;

  protected SearchAddrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleViewBinding titleView, AppCompatTextView tvChangeCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvChangeCity = tvChangeCity;
  }

  /** Binds the keyword (both ways), the city and the loading state of the view model. */
  public abstract void setViewModel(@Nullable SearchAddrViewModel viewModel);

  @Nullable
  public SearchAddrViewModel getViewModel() {
    return mViewModel;
  }
}
