/*
 * Declares the typed binding for the clock_in_generate_activity layout and exposes its ten views
 * as public final fields: a PhotoView, two image views, a LinearLayout, a ConstraintLayout and
 * five text views. The protected constructor stores views that a concrete binding has already cast
 * from its mapped array. The static factories inflate the layout or bind an existing view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which name the layout id.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;

import com.bm.library.PhotoView;

public abstract class ClockInGenerateActivityBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView locateButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView enlargeText;

  @NonNull
  public final AppCompatTextView maskSettingsText;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView shrinkText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The argument order has to match the order in which the concrete subclass passes its casts, or
   * views would land in the wrong fields.
   */
  protected ClockInGenerateActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PhotoView photoView, AppCompatImageView backButton,
      AppCompatImageView locateButton, LinearLayout actionLayout, ConstraintLayout titleLayout,
      AppCompatTextView enlargeText, AppCompatTextView maskSettingsText,
      AppCompatTextView saveText, AppCompatTextView shrinkText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.backButton = backButton;
    this.locateButton = locateButton;
    this.actionLayout = actionLayout;
    this.titleLayout = titleLayout;
    this.enlargeText = enlargeText;
    this.maskSettingsText = maskSettingsText;
    this.saveText = saveText;
    this.shrinkText = shrinkText;
    this.titleText = titleText;
  }

  @NonNull
  public static ClockInGenerateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the layout is attached to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClockInGenerateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should come from clock_in_generate_activity, because the result is cast to this type.
   */
  public static ClockInGenerateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClockInGenerateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.clock_in_generate_activity and returns the binding created
    // for it.
    return ViewDataBinding.<ClockInGenerateActivityBinding>inflateInternal(inflater, R.layout.clock_in_generate_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ClockInGenerateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new view is left unattached.
    return ViewDataBinding.<ClockInGenerateActivityBinding>inflateInternal(inflater, R.layout.clock_in_generate_activity, null, false, component);
  }

  @Deprecated
  public static ClockInGenerateActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for the clock_in_generate_activity layout to this type.
    return (ClockInGenerateActivityBinding)bind(component, view, R.layout.clock_in_generate_activity);
  }
}
