/*
 * Holds the views of the AMap pickup screen as final fields, set once in the constructor. The Impl
 * subclass supplies them from its mapped slots and adds no bindable variable.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

/** Base type for amap_pickup_activity: the title, the map, the approval number, the point and confirm. */
public abstract class AmapPickupActivityBinding extends ViewDataBinding {
  @NonNull
  public final TitleViewBinding titleBar;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppCompatTextView tvApprovalNumber;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView tvLatLng;

  /**
   * Argument order matters: the Impl passes slots 1 to 5 in exactly this sequence, and three
   * parameters share a type, so reordering them would still compile but swap views.
   */
  protected AmapPickupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleViewBinding titleBar, MapView mapView, AppCompatTextView tvApprovalNumber,
      AppCompatTextView btnConfirm, AppCompatTextView tvLatLng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.mapView = mapView;
    this.tvApprovalNumber = tvApprovalNumber;
    this.btnConfirm = btnConfirm;
    this.tvLatLng = tvLatLng;
  }
}
