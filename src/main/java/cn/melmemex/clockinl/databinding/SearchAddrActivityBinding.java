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
 * Base type for search_addr_activity, under the obfuscated field names its screen reads: e the
 * result list, g the title, h the city chooser (it shows the city).
 */
public abstract class SearchAddrActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView e;

  @NonNull
  public final TitleViewBinding g;

  @NonNull
  public final AppCompatTextView h;

  @Bindable
  protected SearchAddrViewModel mViewModel;

  protected SearchAddrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView e, TitleViewBinding g, AppCompatTextView h) {
    super(_bindingComponent, _root, _localFieldCount);
    this.e = e;
    this.g = g;
    this.h = h;
  }

  /** Binds the keyword (both ways), the city and the loading state of the view model. */
  public abstract void setViewModel(@Nullable SearchAddrViewModel viewModel);

  @Nullable
  public SearchAddrViewModel getViewModel() {
    return mViewModel;
  }
}
