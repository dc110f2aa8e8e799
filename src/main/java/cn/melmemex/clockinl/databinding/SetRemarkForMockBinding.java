/*
 * View binding for the dialog that sets a remark on a mock place. It inflates the layout with no
 * parent and finds the address text, the coordinate text and the remark field by id once, at
 * construction.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.melmemex.clockinl.R;

/** View binding for set_remark_for_mock: the place's address and lng,lat, and the remark field. */
public final class SetRemarkForMockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvLatLng;

  @NonNull
  public final AppCompatEditText etRemark;

  private SetRemarkForMockBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvAddress = rootView.findViewById(R.id.tvAddress);
    this.tvLatLng = rootView.findViewById(R.id.tvLatLng);
    this.etRemark = rootView.findViewById(R.id.etRemark);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetRemarkForMockBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is kept as a plain View, so the layout's root element may be of any type. With no
    // parent, its layout_ attributes are not applied.
    return new SetRemarkForMockBinding(inflater.inflate(R.layout.set_remark_for_mock, null, false));
  }
}
