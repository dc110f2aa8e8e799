/*
 * Holds the root LinearLayout and five TextViews of the order confirm dialog layout, so callers
 * reach them as fields instead of looking each one up. inflate builds the view tree and passes it
 * to bind, which finds each child by id and casts the root; getRoot hands that root back for the
 * dialog to show.
 */
package com.github.dormedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.dormedor.R;

/** View binding for order_confirm_dialog, in the form the view binding compiler writes. */
public final class OrderConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUsername;

  private OrderConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnPay, @NonNull TextView tvGoodsName, @NonNull TextView tvPrice,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPay = btnPay;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree is returned unattached, so the caller
    // must add the root to its dialog or window itself.
    return bind(inflater.inflate(R.layout.order_confirm_dialog, null, false));
  }

  @NonNull
  public static OrderConfirmDialogBinding bind(@NonNull View rootView) {
    // The cast needs the layout's root to be a LinearLayout; a root of another type throws
    // ClassCastException here.
    return new OrderConfirmDialogBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btnClose), rootView.findViewById(R.id.btnPay),
        rootView.findViewById(R.id.tvGoodsName), rootView.findViewById(R.id.tvPrice),
        rootView.findViewById(R.id.tvUsername));
  }
}
