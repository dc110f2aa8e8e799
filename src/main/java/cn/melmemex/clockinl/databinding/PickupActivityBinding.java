/*
 * Abstract base for pickup_activity. It holds the map view, a progress view typed only as View,
 * the included title binding and three text views. PickupActivityBindingImpl maps them and hands
 * them to the protected constructor, which only stores them.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

/**
 * Base type for pickup_activity: the map, the progress view, the title, the address, the approval
 * number and the confirm button.
 */
public abstract class PickupActivityBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final View progressBar;

  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView tvAddress, tvNumber, tvOk;

  /**
   * titleView is a binding, not a view, so callers reach the title's views through its own fields.
   */
  protected PickupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView, View progressBar, TitleViewBinding titleView, AppCompatTextView tvAddress, AppCompatTextView tvNumber, AppCompatTextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.tvAddress = tvAddress;
    this.tvNumber = tvNumber;
    this.tvOk = tvOk;
  }
}
