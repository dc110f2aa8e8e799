/*
 * Declares the two text views of a search result row and inflates the row layout with the default
 * binding component. The framework returns the concrete binding matched to
 * R.layout.search_result_item.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;

/** Base type for search_result_item: the subtitle and the title. */
public abstract class SearchResultItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected SearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvSubTitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Passing the list as root with attachToRoot false applies the parent's layout params without
   * adding the row to it.
   */
  @NonNull
  public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SearchResultItemBinding>inflateInternal(inflater, R.layout.search_result_item,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
