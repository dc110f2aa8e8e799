/*
 * Wraps an inflated latlng_mask_view LinearLayout and looks up its two text views by id once, in
 * the constructor. inflate is the only way to build one, and it hands the new root to the private
 * constructor.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.melmemex.clockinl.R;

/** View binding for latlng_mask_view: latitude (tvLat) and longitude (tvLng) of the watermark. */
public final class LatlngMaskViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView latText, lngText;

  private LatlngMaskViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.latText = rootView.findViewById(R.id.tvLat);
    this.lngText = rootView.findViewById(R.id.tvLng);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LatlngMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the caller to add the root to a container. The
    // cast assumes the layout's root is a LinearLayout.
    return new LatlngMaskViewBinding((LinearLayout) inflater.inflate(R.layout.latlng_mask_view, null, false));
  }
}
