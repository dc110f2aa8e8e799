/*
 * Binds the h5pay_result_confirm_dialog layout to typed fields. inflate creates the layout with no
 * parent and passes its root to bind. bind casts the root to LinearLayout and looks up the three
 * button TextViews by id.
 */
package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.dormedor.R;

/** View binding for h5pay_result_confirm_dialog, in the form the view binding compiler writes. */
public final class H5payResultConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final TextView btnRePay;

  private H5payResultConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnComplete, @NonNull TextView btnRePay) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnComplete = btnComplete;
    this.btnRePay = btnRePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5payResultConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied. The caller attaches the
    // root, for example as a dialog's content.
    return bind(inflater.inflate(R.layout.h5pay_result_confirm_dialog, null, false));
  }

  @NonNull
  public static H5payResultConfirmDialogBinding bind(@NonNull View rootView) {
    // The layout must hold views with the ids btnCancel, btnComplete and btnRePay. A root of any
    // other type than LinearLayout throws ClassCastException here.
    return new H5payResultConfirmDialogBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btnCancel), rootView.findViewById(R.id.btnComplete),
        rootView.findViewById(R.id.btnRePay));
  }
}
