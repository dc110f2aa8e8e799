/*
 * Declares the filter screen's binding: final references to an image view, a RecyclerView, the
 * included title binding and a save text view, with no bindable variables. Static inflate and bind
 * methods create or attach it for R.layout.filter_activity. The shorter overloads use
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.melmemex.clockinl.R;

public abstract class FilterActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView saveButton;

  /**
   * Parameter names differ from the fields: the image view argument is stored in icon and tvSave
   * in saveButton.
   */
  protected FilterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iv, RecyclerView recyclerView, TitleViewBinding titleView,
      AppCompatTextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = iv;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.saveButton = tvSave;
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for the inflated binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated layout is added to root.
    return ViewDataBinding.<FilterActivityBinding>inflateInternal(inflater, R.layout.filter_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<FilterActivityBinding>inflateInternal(inflater, R.layout.filter_activity, null, false, component);
  }

  public static FilterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.filter_activity.
    return (FilterActivityBinding)bind(component, view, R.layout.filter_activity);
  }
}
