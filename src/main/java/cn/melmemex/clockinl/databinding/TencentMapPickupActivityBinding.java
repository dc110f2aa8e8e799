/*
 * Abstract data binding for the map pickup screen. It exposes the map container, a progress bar,
 * the included title binding and three text views that the subclass fills from the mapped views.
 * It declares no variables and no view model.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for tencent_map_pickup_activity. The included title view is titleView.
 */
public abstract class TencentMapPickupActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvLatLng;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * Each argument is stored as is in its public final field. The local field count is passed up to
   * ViewDataBinding.
   */
  protected TencentMapPickupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapView, ProgressBar progressBar, TitleViewBinding titleView,
      AppCompatTextView tvLatLng, AppCompatTextView tvNumber, AppCompatTextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.tvLatLng = tvLatLng;
    this.tvNumber = tvNumber;
    this.tvOk = tvOk;
  }
}
