/*
 * Binds the mine_fragment views to twelve LiveData fields of MineViewModel, pushing their values
 * into the views' text and visibility. Every change lands in the shared mDirtyFlags bit mask.
 * setViewModel sets 0x1000, invalidateAll sets 0x2000, and onFieldChange sets one bit per
 * LiveData, from 0x1 to 0x800, before the base class schedules a rebind. executeBindings takes the
 * mask and clears it under the instance lock. For each group it re-reads only the LiveData whose
 * own bit, or one of the two global bits, is set, re-registers its observer, and updates only the
 * views that depend on it.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.mine.MineViewModel;

public class MineFragmentBindingImpl extends MineFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that have no binding expressions to slots 18 to 29 of the array filled
   * by mapBindings. Views that have expressions take slots 0 to 17 and are found through their
   * tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivTop, 18);
    sViewsWithIds.put(R.id.ivHead, 19);
    sViewsWithIds.put(R.id.labelId, 20);
    sViewsWithIds.put(R.id.space, 21);
    sViewsWithIds.put(R.id.tvAccountSettings, 22);
    sViewsWithIds.put(R.id.tvFeedback, 23);
    sViewsWithIds.put(R.id.tvPolicy, 24);
    sViewsWithIds.put(R.id.tvAgreement, 25);
    sViewsWithIds.put(R.id.tvPrivacySettings, 26);
    sViewsWithIds.put(R.id.tvPersonalInfo, 27);
    sViewsWithIds.put(R.id.tvSdkList, 28);
    sViewsWithIds.put(R.id.tvLogout, 29);
  }
  /**
   * These views are used only in layout expressions and have no public field in the base class, so
   * they are kept privately here for executeBindings to update.
   */
  @NonNull
  private final ScrollView scrollView;
  @NonNull
  private final AppCompatTextView tvUserId;
  @NonNull
  private final AppCompatImageView ivHelpArrow;
  @NonNull
  private final AppCompatTextView tvContactValue;
  @NonNull
  private final AppCompatImageView ivGoOfficialArrow;
  @NonNull
  private final AppCompatTextView tvGoOfficialHint;
  @NonNull
  private final AppCompatImageView ivOnlineCustomerServiceArrow;
  @NonNull
  private final AppCompatImageView ivRefundArrow;

  // Bits 0x1-0x800: the view model's LiveData fields, 0x1000: the view model, 0x2000: invalidateAll
  private long mDirtyFlags = -1L;
  public MineFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 30 slots, one per mapped view, before handing off to the
    // private constructor, which reads those slots by number.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private MineFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 12 is the number of observed LiveData fields, matching localFieldId 0 to 11 in onFieldChange
    // and the slots passed to updateLiveDataRegistration. The slot order below must follow the
    // base constructor's parameter order; for example, slot 19 is ivHead and slot 18 is ivTop.
    super(bindingComponent, root, 12
        , (cn.wandersnail.widget.RoundImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (android.widget.Space) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.scrollView = (ScrollView) bindings[0];
    // Clearing the tags that mapBindings used to find the bound views frees those tags for other
    // use.
    this.scrollView.setTag(null);
    this.tvUserId = (AppCompatTextView) bindings[1];
    this.tvUserId.setTag(null);
    this.ivHelpArrow = (AppCompatImageView) bindings[10];
    this.ivHelpArrow.setTag(null);
    this.tvContactValue = (AppCompatTextView) bindings[12];
    this.tvContactValue.setTag(null);
    this.ivGoOfficialArrow = (AppCompatImageView) bindings[14];
    this.ivGoOfficialArrow.setTag(null);
    this.tvGoOfficialHint = (AppCompatTextView) bindings[15];
    this.tvGoOfficialHint.setTag(null);
    this.ivOnlineCustomerServiceArrow = (AppCompatImageView) bindings[6];
    this.ivOnlineCustomerServiceArrow.setTag(null);
    this.ivRefundArrow = (AppCompatImageView) bindings[8];
    this.ivRefundArrow.setTag(null);
    this.tvContact.setTag(null);
    this.tvGoOfficial.setTag(null);
    this.tvHelp.setTag(null);
    this.tvIcp.setTag(null);
    this.tvOnlineCustomerService.setTag(null);
    this.tvRefund.setTag(null);
    this.tvRenew.setTag(null);
    this.tvUsername.setTag(null);
    this.tvVersion.setTag(null);
    this.tvVipExpires.setTag(null);
    // Marks the root view so the binding can later be retrieved from it, for example through
    // DataBindingUtil.getBinding.
    setRootTag(root);
    // Starting fully dirty makes the first executeBindings fill every view, even before any view
    // model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Every group mask includes 0x2000, so this bit alone makes every
        // view refresh, whatever bits were pending before.
        mDirtyFlags = 0x2000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero mask, including the 0x2000 left by the constructor, means a binding pass is
        // still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 10 returns false, so the caller knows the variable does not belong to this
    // layout. A value under id 10 that is not a MineViewModel throws ClassCastException.
    boolean variableSet = true;
    // 10: id of the viewModel variable
    if (10 == variableId) {
      setViewModel((MineViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MineViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1000 is in every group mask, so the next pass re-reads all twelve LiveData from the new
      // model and moves the observers over to it; a null model clears them.
      mDirtyFlags |= 0x1000L;
    }
    // Lets observers of the bindable viewModel property react; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so each case's cast must match
    // the LiveData type registered under that slot. Unknown ids return false, and the base class
    // then schedules no rebind.
    switch (localFieldId) {
      case 0 :
        return onViewModelContactChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onViewModelVersionChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onViewModelCanReviewChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onViewModelChargeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onViewModelCanRefundChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onViewModelVipExpiresChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 6 :
        return onViewModelUserIdChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 7 :
        return onViewModelVipChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 8 :
        return onViewModelShowGoOfficialChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 9 :
        return onViewModelUsernameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 10 :
        return onViewModelShowOnlineCustomerServiceChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 11 :
        return onViewModelIcpAppChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 is the whole-value change that a LiveData observer reports. Only then is bit 0x1 set
   * and true returned, so the base class schedules a rebind. The eleven handlers below follow the
   * same pattern, each with its own bit.
   */
  private boolean onViewModelContactChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContact, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelVersionChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVersion, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelCanReviewChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanReview, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 feeds only the go-official hint group (mask 0x3108), not a view of its own.
   */
  private boolean onViewModelChargeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCharge, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelCanRefundChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanRefund, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelVipExpiresChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVipExpires, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelUserIdChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserId, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelVipChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVip, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x100 is shared by two groups: the go-official row (mask 0x3100) and the go-official hint
   * (mask 0x3108).
   */
  private boolean onViewModelShowGoOfficialChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowGoOfficial, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelUsernameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x400 drives the online customer service row and, inversely, the contact row.
   */
  private boolean onViewModelShowOnlineCustomerServiceChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowOnlineCustomerService, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelIcpAppChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIcpApp, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and cleared under the lock, so changes that arrive during this pass set
    // fresh bits and cause another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so every group in this pass uses the same model instance.
    MineViewModel viewModel = mViewModel;
    String viewModelContactGetValue = null;
    String viewModelVersionText = null;
    // Each visibility local reaches a view only under the same mask that computes it, so a default
    // of 0 is never applied on its own.
    int canReviewVisibility = 0;
    boolean noCharge = false;
    int canRefundVisibility = 0;
    String viewModelVipExpiresGetValue = null;
    String viewModelUserIdGetValue = null;
    int vipVisibility = 0;
    LiveData<Boolean> viewModelShowGoOfficial = null;
    Boolean viewModelShowGoOfficialGetValue = null;
    boolean showGoOfficial = false;
    int showGoOfficialVisibility = 0;
    String viewModelUsernameGetValue = null;
    int onlineCustomerServiceVisibility = 0;
    int contactVisibility = 0;
    String viewModelIcpAppText = null;

    // 0x3fff covers the twelve LiveData bits plus 0x1000 and 0x2000. Each inner test joins one
    // LiveData bit with those two global bits. For example, a contact-only change gives 0x1, which
    // passes 0x3001 and no other group, so only tvContactValue's text is rewritten.
    if ((dirtyFlags & 0x3fffL) != 0) {
        if ((dirtyFlags & 0x3001L) != 0) {
            LiveData<String> viewModelContact = null;
            if (viewModel != null) {
                // read ViewModel.contact
                viewModelContact = viewModel.getContact();
            }
            // Registering on every pass moves the observer to the current LiveData and drops the
            // old one when the model has changed. A null argument just unregisters slot 0.
            updateLiveDataRegistration(0, viewModelContact);
            if (viewModelContact != null) {
                viewModelContactGetValue = viewModelContact.getValue();
            }
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            LiveData<String> viewModelVersion = null;
            if (viewModel != null) {
                // read ViewModel.version
                viewModelVersion = viewModel.getVersion();
            }
            updateLiveDataRegistration(1, viewModelVersion);
            // String concatenation turns a missing LiveData or value into the text null. A value
            // of 1.2 shows as 版本 v1.2, while a missing one shows as 版本 vnull.
            viewModelVersionText = ("版本 v") + (viewModelVersion != null ? viewModelVersion.getValue() : null);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            LiveData<Boolean> viewModelCanReview = null;
            if (viewModel != null) {
                // read ViewModel.canReview
                viewModelCanReview = viewModel.getCanReview();
            }
            updateLiveDataRegistration(2, viewModelCanReview);
            // safeUnbox maps a null Boolean to false, so an unset flag hides tvRenew.
            boolean canReview = ViewDataBinding.safeUnbox(viewModelCanReview != null ? viewModelCanReview.getValue() : null);
            if((dirtyFlags & 0x3004L) != 0) {
                if(canReview) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            canReviewVisibility = canReview ? View.VISIBLE : View.GONE;
        }
        // Charge is re-read when either charge (0x8) or showGoOfficial (0x100) changes, because
        // the hint below depends on both.
        if ((dirtyFlags & 0x3108L) != 0) {
            LiveData<Boolean> viewModelCharge = null;
            if (viewModel != null) {
                // read ViewModel.charge
                viewModelCharge = viewModel.getCharge();
            }
            updateLiveDataRegistration(3, viewModelCharge);
            boolean charge = ViewDataBinding.safeUnbox(viewModelCharge != null ? viewModelCharge.getValue() : null);
            // noCharge is used in the hint decision after the LiveData groups. The 0x800000 bit
            // set for a false charge starts the second showGoOfficial read.
            noCharge = !charge;
            if((dirtyFlags & 0x3108L) != 0) {
                if(!charge) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            LiveData<Boolean> viewModelCanRefund = null;
            if (viewModel != null) {
                // read ViewModel.canRefund
                viewModelCanRefund = viewModel.getCanRefund();
            }
            updateLiveDataRegistration(4, viewModelCanRefund);
            boolean canRefund = ViewDataBinding.safeUnbox(viewModelCanRefund != null ? viewModelCanRefund.getValue() : null);
            if((dirtyFlags & 0x3010L) != 0) {
                if(canRefund) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            canRefundVisibility = canRefund ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            LiveData<String> viewModelVipExpires = null;
            if (viewModel != null) {
                // read ViewModel.vipExpires
                viewModelVipExpires = viewModel.getVipExpires();
            }
            updateLiveDataRegistration(5, viewModelVipExpires);
            if (viewModelVipExpires != null) {
                viewModelVipExpiresGetValue = viewModelVipExpires.getValue();
            }
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            LiveData<String> viewModelUserId = null;
            if (viewModel != null) {
                // read ViewModel.userId
                viewModelUserId = viewModel.getUserId();
            }
            updateLiveDataRegistration(6, viewModelUserId);
            if (viewModelUserId != null) {
                viewModelUserIdGetValue = viewModelUserId.getValue();
            }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            LiveData<Boolean> viewModelVip = null;
            if (viewModel != null) {
                // read ViewModel.vip
                viewModelVip = viewModel.getVip();
            }
            updateLiveDataRegistration(7, viewModelVip);
            boolean vip = ViewDataBinding.safeUnbox(viewModelVip != null ? viewModelVip.getValue() : null);
            if((dirtyFlags & 0x3080L) != 0) {
                if(vip) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            vipVisibility = vip ? View.VISIBLE : View.GONE;
        }
        // The LiveData and its value are kept in outer locals so that the second read below can
        // fall back on them.
        if ((dirtyFlags & 0x3100L) != 0) {
            if (viewModel != null) {
                // read ViewModel.showGoOfficial
                viewModelShowGoOfficial = viewModel.getShowGoOfficial();
            }
            updateLiveDataRegistration(8, viewModelShowGoOfficial);
            if (viewModelShowGoOfficial != null) {
                viewModelShowGoOfficialGetValue = viewModelShowGoOfficial.getValue();
            }
            // A null value unboxes to false, which hides the go-official text and arrow.
            showGoOfficial = ViewDataBinding.safeUnbox(viewModelShowGoOfficialGetValue);
            if((dirtyFlags & 0x3100L) != 0) {
                if(showGoOfficial) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            showGoOfficialVisibility = showGoOfficial ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            LiveData<String> viewModelUsername = null;
            if (viewModel != null) {
                // read ViewModel.username
                viewModelUsername = viewModel.getUsername();
            }
            updateLiveDataRegistration(9, viewModelUsername);
            if (viewModelUsername != null) {
                viewModelUsernameGetValue = viewModelUsername.getValue();
            }
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            LiveData<Boolean> viewModelShowOnlineCustomerService = null;
            if (viewModel != null) {
                // read ViewModel.showOnlineCustomerService
                viewModelShowOnlineCustomerService = viewModel.getShowOnlineCustomerService();
            }
            updateLiveDataRegistration(10, viewModelShowOnlineCustomerService);
            boolean showOnlineCustomerService = ViewDataBinding.safeUnbox(viewModelShowOnlineCustomerService != null
                    ? viewModelShowOnlineCustomerService.getValue() : null);
            if((dirtyFlags & 0x3400L) != 0) {
                if(showOnlineCustomerService) {
                        dirtyFlags |= 0x2200000L;
                }
                else {
                        dirtyFlags |= 0x1100000L;
                }
            }
            onlineCustomerServiceVisibility = showOnlineCustomerService ? View.VISIBLE : View.GONE;
            // the plain contact row replaces the online customer service row
            contactVisibility = showOnlineCustomerService ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            LiveData<String> viewModelIcpApp = null;
            if (viewModel != null) {
                // read ViewModel.icpApp
                viewModelIcpApp = viewModel.getIcpApp();
            }
            updateLiveDataRegistration(11, viewModelIcpApp);
            // Missing values behave as in the version text. The value sits between the
            // registration label prefix and a trailing space and >.
            viewModelIcpAppText = ("ICP备案号：" + (viewModelIcpApp != null ? viewModelIcpApp.getValue() : null)) + " >";
        }
    }
    // showGoOfficial is read again only when charge is off, for !charge && showGoOfficial
    if ((dirtyFlags & 0x800000L) != 0) {
        // With a model, this fetches the LiveData again. With no model, it falls back on the outer
        // local, which is then null, so showGoOfficial ends up false.
        LiveData<Boolean> showGoOfficialData = viewModel != null ? viewModel.getShowGoOfficial() : viewModelShowGoOfficial;
        updateLiveDataRegistration(8, showGoOfficialData);
        showGoOfficial = ViewDataBinding.safeUnbox(showGoOfficialData != null ? showGoOfficialData.getValue() : viewModelShowGoOfficialGetValue);
        if ((dirtyFlags & 0x3100L) != 0) {
            if(showGoOfficial) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
        }
    }
    int goOfficialHintVisibility = 0;
    if ((dirtyFlags & 0x3108L) != 0) {
        // The hint needs both conditions, so a true charge forces the local false. Example: charge
        // false with showGoOfficial true gives View.VISIBLE, while charge true gives View.GONE
        // whatever showGoOfficial is. showGoOfficialVisibility was computed earlier, so this only
        // affects the hint, not the go-official row.
        if (!noCharge) {
            showGoOfficial = false;
        }
        if ((dirtyFlags & 0x3108L) != 0) {
            if(showGoOfficial) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        goOfficialHintVisibility = showGoOfficial ? View.VISIBLE : View.GONE;
    }
    // The view writes that follow are each gated by the mask of the value they apply, so views
    // that were not touched keep their current text and visibility.
    if ((dirtyFlags & 0x3040L) != 0) {
        TextViewBindingAdapter.setText(this.tvUserId, viewModelUserIdGetValue);
    }
    if ((dirtyFlags & 0x3080L) != 0) {
        // A false or unset vip value hides both the help text and its arrow.
        this.ivHelpArrow.setVisibility(vipVisibility);
        this.tvHelp.setVisibility(vipVisibility);
    }
    if ((dirtyFlags & 0x3001L) != 0) {
        TextViewBindingAdapter.setText(this.tvContactValue, viewModelContactGetValue);
    }
    // tvContact and tvContactValue always take the opposite visibility of the online customer
    // service text and arrow, so exactly one of the two rows shows.
    if ((dirtyFlags & 0x3400L) != 0) {
        this.tvContactValue.setVisibility(contactVisibility);
        this.ivOnlineCustomerServiceArrow.setVisibility(onlineCustomerServiceVisibility);
        this.tvContact.setVisibility(contactVisibility);
        this.tvOnlineCustomerService.setVisibility(onlineCustomerServiceVisibility);
    }
    if ((dirtyFlags & 0x3100L) != 0) {
        this.ivGoOfficialArrow.setVisibility(showGoOfficialVisibility);
        this.tvGoOfficial.setVisibility(showGoOfficialVisibility);
    }
    if ((dirtyFlags & 0x3108L) != 0) {
        // Uses the combined charge and showGoOfficial result, so this may be GONE while the
        // go-official row itself is visible.
        this.tvGoOfficialHint.setVisibility(goOfficialHintVisibility);
    }
    if ((dirtyFlags & 0x3010L) != 0) {
        this.ivRefundArrow.setVisibility(canRefundVisibility);
        // A false or unset canRefund hides both the refund text and its arrow.
        this.tvRefund.setVisibility(canRefundVisibility);
    }
    if ((dirtyFlags & 0x3800L) != 0) {
        TextViewBindingAdapter.setText(this.tvIcp, viewModelIcpAppText);
    }
    if ((dirtyFlags & 0x3004L) != 0) {
        // tvRenew's visibility comes from the canReview LiveData.
        this.tvRenew.setVisibility(canReviewVisibility);
    }
    if ((dirtyFlags & 0x3200L) != 0) {
        TextViewBindingAdapter.setText(this.tvUsername, viewModelUsernameGetValue);
    }
    if ((dirtyFlags & 0x3002L) != 0) {
        TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionText);
    }
    if ((dirtyFlags & 0x3020L) != 0) {
        // TextViewBindingAdapter.setText skips the write when the text is unchanged, so repeated
        // passes do not reset the view's text.
        TextViewBindingAdapter.setText(this.tvVipExpires, viewModelVipExpiresGetValue);
    }
  }
}
