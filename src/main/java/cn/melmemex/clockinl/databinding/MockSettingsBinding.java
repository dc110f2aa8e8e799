/*
 * Wraps the inflated mock_settings layout and holds typed references to its two checkboxes,
 * guideline and four text views, so callers need no repeated view lookups. Both inflate overloads
 * end in bind, and bind can also be called directly on an existing view. bind finds every child by
 * id and builds an instance only when all seven are present. The root is kept privately and
 * exposed through getRoot.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melmemex.clockinl.R;

public final class MockSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBackground;

  @NonNull
  public final AppCompatCheckBox checkJitter;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView labelMode;

  @NonNull
  public final AppCompatTextView changeModeText;

  @NonNull
  public final AppCompatTextView modeText;

  @NonNull
  public final AppCompatTextView tipsText;

  /**
   * Private, so every instance comes from bind with each argument already found.
   */
  private MockSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBackground, @NonNull AppCompatCheckBox checkJitter,
      @NonNull Guideline guideline, @NonNull AppCompatTextView labelMode,
      @NonNull AppCompatTextView changeModeText, @NonNull AppCompatTextView modeText,
      @NonNull AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.checkBackground = checkBackground;
    this.checkJitter = checkJitter;
    this.guideline = guideline;
    this.labelMode = labelMode;
    this.changeModeText = changeModeText;
    this.modeText = modeText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params; the view is then
    // added by hand only when requested. When attachToParent is true a non-null parent is
    // required, because addView is called on it directly.
    View root = inflater.inflate(R.layout.mock_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the absent view;
    // views after it are not searched.
    missingId: {
      id = R.id.chkBackground;
      AppCompatCheckBox checkBackground = ViewBindings.findChildViewById(rootView, id);
      if (checkBackground == null) {
        break missingId;
      }

      id = R.id.chkJitter;
      AppCompatCheckBox checkJitter = ViewBindings.findChildViewById(rootView, id);
      if (checkJitter == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.labelMode;
      AppCompatTextView labelMode = ViewBindings.findChildViewById(rootView, id);
      if (labelMode == null) {
        break missingId;
      }

      id = R.id.tvChangeMode;
      AppCompatTextView changeModeText = ViewBindings.findChildViewById(rootView, id);
      if (changeModeText == null) {
        break missingId;
      }

      id = R.id.tvMode;
      AppCompatTextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MockSettingsBinding((ConstraintLayout) rootView, checkBackground, checkJitter,
          guideline, labelMode, changeModeText, modeText, tipsText);
    }
    // Reached only through a break. For example, a layout lacking chkJitter yields a
    // NullPointerException whose message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
