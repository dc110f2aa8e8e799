/*
 * Wraps the inflated phone_confirm_dialog layout and holds typed references to its spacer, two
 * round buttons and phone text view; the LinearLayout root is exposed through getRoot. Both
 * inflate overloads route through bind. bind builds an instance only after all four children are
 * found, and otherwise throws an error naming the first absent one.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melmemex.clockinl.R;
import cn.wandersnail.widget.textview.RoundTextView;

public final class PhoneConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final RoundTextView negativeButton;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final RoundTextView positiveButton;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private PhoneConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull Space spacer,
      @NonNull RoundTextView negativeButton, @NonNull AppCompatTextView phoneText,
      @NonNull RoundTextView positiveButton) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.negativeButton = negativeButton;
    this.phoneText = phoneText;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params. When attachToParent is true
    // a non-null parent is required, since the view is added to it directly.
    View root = inflater.inflate(R.layout.phone_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneConfirmDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message
    int id;
    // Lookups run in the order space, tvNegative, tvPhone, tvPositive; id is set before each, so a
    // break leaves it naming the missing view.
    missingId: {
      id = R.id.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      RoundTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      RoundTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PhoneConfirmDialogBinding((LinearLayout) rootView, spacer, negativeButton,
          phoneText, positiveButton);
    }
    // Reached only through a break; the missing view's full resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
