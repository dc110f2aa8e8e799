package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

/**
 * Base type for pickup_activity, under the obfuscated field names its screen reads: a map, b
 * progress, c title, d address, e approval number, f confirm.
 */
public abstract class PickupActivityBinding extends ViewDataBinding {
  @NonNull
  public final MapView a;

  @NonNull
  public final View b;

  @NonNull
  public final TitleViewBinding c;

  @NonNull
  public final AppCompatTextView d, e, f;

  protected PickupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView a, View b, TitleViewBinding c, AppCompatTextView d, AppCompatTextView e, AppCompatTextView f) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }
}
