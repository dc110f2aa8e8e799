/*
 * View binding for the login-type dialog. It inflates the layout with no parent and looks up three
 * option rows and the cancel text by id, all once at construction.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.melmemex.clockinl.R;

/** View binding for select_login_type_dialog. */
public final class SelectLoginTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemQQ;

  @NonNull
  public final AppCompatTextView itemDouYin;

  @NonNull
  public final AppCompatTextView itemPwd;

  @NonNull
  public final AppCompatTextView tvCancel;

  private SelectLoginTypeDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup relies on its id being present in select_login_type_dialog; the result is stored
    // once and never refreshed.
    this.itemQQ = rootView.findViewById(R.id.itemQQ);
    this.itemDouYin = rootView.findViewById(R.id.itemDouYin);
    this.itemPwd = rootView.findViewById(R.id.itemPwd);
    this.tvCancel = rootView.findViewById(R.id.tvCancel);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLoginTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied. The cast requires the
    // layout's root element to be a LinearLayout.
    View root = inflater.inflate(R.layout.select_login_type_dialog, null, false);
    return new SelectLoginTypeDialogBinding((LinearLayout) root);
  }
}
