/*
 * Base type for the water mask settings layout. It exposes the form's views and its included title
 * binding, and it holds a bindable view model. Subclasses store the model through setViewModel and
 * bind it, while getViewModel just returns the stored field. The static bind and inflate helpers
 * follow the same pattern as the title bar binding, using the water_mask_settings_activity layout
 * id.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.clockin.generate.WaterMaskSettingsViewModel;
import cn.wandersnail.widget.textview.RoundTextView;

public abstract class WaterMaskSettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox latLngCheckBox;

  @NonNull
  public final View colorView;

  @NonNull
  public final AppCompatEditText addressEdit;

  @NonNull
  public final AppCompatEditText remarkEdit;

  @NonNull
  public final AppCompatTextView addressLabel;

  @NonNull
  public final AppCompatTextView colorLabel;

  @NonNull
  public final AppCompatTextView timeLabel;

  /**
   * This is the included title bar's own binding, so its views are reached through it rather than
   * directly.
   */
  @NonNull
  public final TitleViewBinding titleView;

  @NonNull
  public final AppCompatTextView latLngText;

  @NonNull
  public final RoundTextView okButton;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Null until setViewModel is called. The implementation reads it on each rebind and again each
   * time one of its listeners fires.
   */
  @Bindable
  protected WaterMaskSettingsViewModel viewModel;

  protected WaterMaskSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox chkLatLng, View colorView, AppCompatEditText etAddress,
      AppCompatEditText etRemark, AppCompatTextView labelAddress, AppCompatTextView labelColor,
      AppCompatTextView labelTime, TitleViewBinding titleView, AppCompatTextView tvLatLng,
      RoundTextView tvOk, AppCompatTextView tvTime) {
    // The parameters are named after the layout ids but stored under different field names. For
    // example, chkLatLng goes to latLngCheckBox, etAddress to addressEdit and tvOk to okButton.
    // Callers must pass the values in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.latLngCheckBox = chkLatLng;
    this.colorView = colorView;
    this.addressEdit = etAddress;
    this.remarkEdit = etRemark;
    this.addressLabel = labelAddress;
    this.colorLabel = labelColor;
    this.timeLabel = labelTime;
    this.titleView = titleView;
    this.latLngText = tvLatLng;
    this.okButton = tvOk;
    this.timeText = tvTime;
  }

  public abstract void setViewModel(@Nullable WaterMaskSettingsViewModel viewModel);

  @Nullable
  public WaterMaskSettingsViewModel getViewModel() {
    // May return null before any model is set.
    return viewModel;
  }

  public static WaterMaskSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WaterMaskSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WaterMaskSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static WaterMaskSettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (WaterMaskSettingsActivityBinding)bind(component, view, R.layout.water_mask_settings_activity);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static WaterMaskSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (WaterMaskSettingsActivityBinding)inflateInternal(inflater, R.layout.water_mask_settings_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static WaterMaskSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like the three-argument form, but with a null parent and no attach.
    return (WaterMaskSettingsActivityBinding)inflateInternal(inflater, R.layout.water_mask_settings_activity, null, false, component);
  }
}
