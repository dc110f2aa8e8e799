/*
 * Holds typed references to the views of the mine_fragment layout, plus the MineViewModel it
 * displays, so a screen can reach its views without looking them up by id. Every static inflate
 * and bind factory ends in ViewDataBinding.inflateInternal or bind, keyed by
 * R.layout.mine_fragment. When the caller gives no component, DataBindingUtil's default component
 * is used. A concrete subclass supplies setViewModel and the code that writes values into the
 * views. This class only stores the view references passed to its constructor and the view model
 * field that setViewModel writes and getViewModel reads.
 */
package cn.melmemex.clockinl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.mine.MineViewModel;
import cn.wandersnail.widget.RoundImageView;

public abstract class MineFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so callers may keep these
   * references for the whole life of the binding.
   */
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatTextView labelId;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvAccountSettings;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvGoOfficial;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvIcp;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvOnlineCustomerService;

  @NonNull
  public final AppCompatTextView tvPersonalInfo;

  @NonNull
  public final AppCompatTextView tvPolicy;

  @NonNull
  public final AppCompatTextView tvPrivacySettings;

  @NonNull
  public final AppCompatTextView tvRefund;

  @NonNull
  public final AppCompatTextView tvRenew;

  @NonNull
  public final AppCompatTextView tvSdkList;

  @NonNull
  public final AppCompatTextView tvUsername;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView tvVipExpires;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; it stays null
   * until a view model is set.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track. The
   * remaining arguments are stored without checks, so they must already be the inflated
   * mine_fragment views in the order listed.
   */
  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivHead, AppCompatImageView ivTop, AppCompatTextView labelId, Space space,
      AppCompatTextView tvAccountSettings, AppCompatTextView tvAgreement,
      AppCompatTextView tvContact, AppCompatTextView tvFeedback, AppCompatTextView tvGoOfficial,
      AppCompatTextView tvHelp, AppCompatTextView tvIcp, AppCompatTextView tvLogout,
      AppCompatTextView tvOnlineCustomerService, AppCompatTextView tvPersonalInfo,
      AppCompatTextView tvPolicy, AppCompatTextView tvPrivacySettings, AppCompatTextView tvRefund,
      AppCompatTextView tvRenew, AppCompatTextView tvSdkList, AppCompatTextView tvUsername,
      AppCompatTextView tvVersion, AppCompatTextView tvVipExpires) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivTop = ivTop;
    this.labelId = labelId;
    this.space = space;
    this.tvAccountSettings = tvAccountSettings;
    this.tvAgreement = tvAgreement;
    this.tvContact = tvContact;
    this.tvFeedback = tvFeedback;
    this.tvGoOfficial = tvGoOfficial;
    this.tvHelp = tvHelp;
    this.tvIcp = tvIcp;
    this.tvLogout = tvLogout;
    this.tvOnlineCustomerService = tvOnlineCustomerService;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvPolicy = tvPolicy;
    this.tvPrivacySettings = tvPrivacySettings;
    this.tvRefund = tvRefund;
    this.tvRenew = tvRenew;
    this.tvSdkList = tvSdkList;
    this.tvUsername = tvUsername;
    this.tvVersion = tvVersion;
    this.tvVipExpires = tvVipExpires;
  }

  /**
   * The implementation stores the model and schedules a rebind, so the views update on the next
   * binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument inflate with the default component. With attachToRoot false, root
   * only supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated; it must come from mine_fragment, because the base bind
   * call is keyed by that layout id.
   */
  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding class to create; the type argument
    // only fixes the return type.
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
  }

  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (MineFragmentBinding)bind(component, view, R.layout.mine_fragment);
  }
}
