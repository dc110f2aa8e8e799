/*
 * Drives the main screen's bottom tab bar from a MainViewModel: its charge LiveData picks which of
 * two tab layouts is visible, its checkedIndex LiveData picks which of four tabs shows a checked
 * icon and primary text color, and clicks on four tab layouts call viewModel.check with a fixed
 * index. Changes arrive as bits in mDirtyFlags from setViewModel, invalidateAll and the two
 * LiveData observers; executeBindings snapshots and clears those bits, recomputes only the values
 * whose inputs changed and pushes them to the views. Bit 0x1 is charge, 0x2 checkedIndex, 0x4 the
 * view model and 0x8 a full rebind.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melmemex.clockinl.R;

/**
 * Implementing ClickCallback.ClickListener lets each callback hand its click back to this binding
 * instead of holding logic of its own.
 */
public class MainActivityBindingImpl extends MainActivityBinding implements cn.melmemex.clockinl.generated.callback.ClickCallback.ClickListener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Views with an id but no expression get slots 13 and 14, after the root at 0 and the twelve
    // bound views at 1 to 12, which is why mapBindings is asked for fifteen slots.
    sViewsWithIds.put(R.id.layoutBottom, 13);
    sViewsWithIds.put(R.id.container, 14);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final android.widget.LinearLayout layoutTabHome;
  /**
   * The four click listeners are ClickCallback instances that route back to
   * _internalCallbackOnClick with the id given at construction.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @NonNull
  private final android.widget.LinearLayout layoutTabMessage;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  /**
   * Each tab is an icon and text pair whose image and color follow checkedIndex.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView iconTab3;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView textTab3;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView iconTab1;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView textTab1;
  @NonNull
  private final android.widget.LinearLayout layoutTab1;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView iconTab4;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView textTab4;
  @NonNull
  private final android.widget.LinearLayout layoutTab4;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView iconTab2;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView textTab2;

  /**
   * mapBindings walks the inflated tree once and fills fifteen slots, indexed by sViewsWithIds and
   * the layout's binding tags.
   */
  public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * Receives the filled slots and casts each to its view type, so a layout whose view types differ
   * fails here with a ClassCastException.
   */
  private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of LiveData slots: 0 for viewModel.charge and 1 for viewModel.checkedIndex.
    super(bindingComponent, root, 2
      , (android.widget.FrameLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[13]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used to locate this view.
    this.rootLayout.setTag(null);
    this.layoutTabHome = (android.widget.LinearLayout) bindings[1];
    this.layoutTabHome.setTag(null);
    this.layoutTabMessage = (android.widget.LinearLayout) bindings[10];
    this.layoutTabMessage.setTag(null);
    this.iconTab3 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
    this.iconTab3.setTag(null);
    this.textTab3 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
    this.textTab3.setTag(null);
    this.iconTab1 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
    this.iconTab1.setTag(null);
    this.textTab1 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.textTab1.setTag(null);
    this.layoutTab1 = (android.widget.LinearLayout) bindings[4];
    this.layoutTab1.setTag(null);
    this.iconTab4 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
    this.iconTab4.setTag(null);
    this.textTab4 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
    this.textTab4.setTag(null);
    this.layoutTab4 = (android.widget.LinearLayout) bindings[7];
    this.layoutTab4.setTag(null);
    this.iconTab2 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
    this.iconTab2.setTag(null);
    this.textTab2 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
    this.textTab2.setTag(null);
    // setRootTag ties the root view back to this binding so a later lookup from the root finds it.
    setRootTag(root);
    // listeners
    mCallback1 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 2);
    mCallback2 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 1);
    mCallback3 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 4);
    mCallback4 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 3);
    // Runs after the field initializer set mDirtyFlags to all ones and replaces it with 0x8, so
    // the first pass binds everything including the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 matches every mask in executeBindings (0xd, 0xe and 0x8), so all views and listeners
        // are refreshed.
        mDirtyFlags = 0x8L;
    }
    // requestRebind only schedules the pass; executeBindings runs later, so several calls before
    // then collapse into one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one from a LiveData change not yet bound, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 is the id this binding uses for viewModel, matching notifyPropertyChanged(10); any other
    // id is refused with false.
    if (10 == variableId) {
      setViewModel((cn.melmemex.clockinl.ui.main.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable cn.melmemex.clockinl.ui.main.MainViewModel Model) {
    // The field is written outside the lock; executeBindings copies it into a local so one pass
    // never mixes two models.
    this.viewModel = Model;
    synchronized(this) {
      // 0x4 makes both the charge and checkedIndex branches rerun, so the new model's LiveData are
      // registered in place of the old ones; bit 0x8 is left clear because clicks read
      // this.viewModel only when they fire.
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of this binding's own viewModel property, separate from the view refresh
    // that requestRebind schedules.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration; returning true asks the base
    // class to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCharge((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelCheckedIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    // An unknown slot reports no change and causes no rebind.
    return false;
  }
  private boolean onChangeViewModelCharge(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCharge, int fieldId) {
    // fieldId 0 means the LiveData value changed; it sets 0x1, which the 0xd mask in
    // executeBindings picks up.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCheckedIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCheckedIndex, int fieldId) {
    // Same rule for slot 1: bit 0x2, read through the 0xe mask.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs on the UI thread when a scheduled rebind fires or executePendingBindings is called.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock means a change landing during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    cn.melmemex.clockinl.ui.main.MainViewModel viewModel = this.viewModel;
    // Values start as null, zero or false so views get defaults when the model or its LiveData is
    // absent.
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCharge = null;
    java.lang.Boolean viewModelChargeGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCheckedIndex = null;
    java.lang.Integer viewModelCheckedIndexGetValue = null;
    int viewModelChargeGetValueViewGONEViewVISIBLE = 0;
    android.graphics.drawable.Drawable TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals3DrawableViewModelCheckedIndexIntValueEquals3iconTab3AndroidAppCompatDrawableResourcesTabIcon3CheckedCheckedTabIcon3 = null;
    int viewModelChargeGetValueViewVISIBLEViewGONE = 0;
    android.graphics.drawable.Drawable TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals0DrawableViewModelCheckedIndexIntValueEquals0iconTab1AndroidAppCompatDrawableResourcesTabIcon1CheckedCheckedTabIcon1 = null;
    int TextTab3ColorViewModelCheckedIndexIntValueEquals3TextTab3ColorColorPrimaryTextTab3ColorTabUncheckTextColor = 0;
    int TextTab1ColorViewModelCheckedIndexIntValueEquals0TextTab1ColorColorPrimaryTextTab1ColorTabUncheckTextColor = 0;
    int TextTab4ColorViewModelCheckedIndexIntValueEquals1TextTab4ColorColorPrimaryTextTab4ColorTabUncheckTextColor = 0;
    android.graphics.drawable.Drawable TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals1DrawableViewModelCheckedIndexIntValueEquals1iconTab4AndroidAppCompatDrawableResourcesTabIcon1CheckedCheckedTabIcon1 = null;
    android.graphics.drawable.Drawable TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals2DrawableViewModelCheckedIndexIntValueEquals2iconTab2AndroidAppCompatDrawableResourcesTabIcon2CheckedCheckedTabIcon2 = null;
    int TextTab2ColorViewModelCheckedIndexIntValueEquals2TextTab2ColorColorPrimaryTextTab2ColorTabUncheckTextColor = 0;
    int viewModelCheckedIndexIntValueEquals3ViewModelCheckedIndexIntValueEquals2ViewModelCheckedIndexIntValueEquals0ViewModelCheckedIndexIntValueEquals1 = 0;
    boolean viewModelCheckedIndexIntValueEquals0 = false;
    boolean viewModelCheckedIndexIntValueEquals1 = false;
    boolean viewModelCheckedIndexIntValueEquals2 = false;
    boolean viewModelCheckedIndexIntValueEquals3 = false;

    // 0xf means any of the four source bits is set; otherwise nothing is recomputed.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1 | 0x4 | 0x8: the charge values depend on the charge LiveData, the model
        // itself or a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.charge
                    viewModelCharge = viewModel.getCharge();
                }
                // Observes the current charge LiveData in slot 0, dropping any earlier one; with
                // no model this passes null and only removes the old observer.
                updateLiveDataRegistration(0, viewModelCharge);


                if (viewModelCharge != null) {
                    // read viewModel.charge.getValue()
                    viewModelChargeGetValue = viewModelCharge.getValue();
                }
            if((dirtyFlags & 0xdL) != 0) {
                // The bits above 0xf record the branch taken in this local copy only; the view
                // updates below test just the low four bits.
                if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelChargeGetValue)) {
                        dirtyFlags |= 0x2080L;
                }
                else {
                        dirtyFlags |= 0x1040L;
                }
            }
            // safeUnbox turns a null Boolean into false, so an unset charge hides layoutTabHome
            // and shows layoutTab1; true does the reverse.
            viewModelChargeGetValueViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChargeGetValue) ? android.view.View.GONE : android.view.View.VISIBLE;
            viewModelChargeGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelChargeGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0xe is 0x2 | 0x4 | 0x8, the inputs of the checkedIndex values.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.checkedIndex
                    viewModelCheckedIndex = viewModel.getCheckedIndex();
                }
                // Slot 1 holds the checkedIndex observer, replaced the same way as slot 0.
                updateLiveDataRegistration(1, viewModelCheckedIndex);


                // A null LiveData or a null value unboxes to 0, which selects the first tab below.
                if (viewModelCheckedIndex != null) {
                    // read viewModel.checkedIndex.getValue()
                    viewModelCheckedIndexGetValue = viewModelCheckedIndex.getValue();
                }
                // read viewModel.checkedIndex.intValue()
                viewModelCheckedIndexIntValueEquals3ViewModelCheckedIndexIntValueEquals2ViewModelCheckedIndexIntValueEquals0ViewModelCheckedIndexIntValueEquals1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckedIndexGetValue);
                // read viewModel.checkedIndex.intValue() == 2
                viewModelCheckedIndexIntValueEquals2 = (viewModelCheckedIndexIntValueEquals3ViewModelCheckedIndexIntValueEquals2ViewModelCheckedIndexIntValueEquals0ViewModelCheckedIndexIntValueEquals1) == (2);
                // read viewModel.checkedIndex.intValue() == 3
                viewModelCheckedIndexIntValueEquals3 = (viewModelCheckedIndexIntValueEquals3ViewModelCheckedIndexIntValueEquals2ViewModelCheckedIndexIntValueEquals0ViewModelCheckedIndexIntValueEquals1) == (3);
                // read viewModel.checkedIndex.intValue() == 0
                viewModelCheckedIndexIntValueEquals0 = (viewModelCheckedIndexIntValueEquals3ViewModelCheckedIndexIntValueEquals2ViewModelCheckedIndexIntValueEquals0ViewModelCheckedIndexIntValueEquals1) == (0);
            // At most one of the four equality tests is true, so at most one tab is drawn as
            // checked; an index outside 0 to 3 leaves all four unchecked.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelCheckedIndexIntValueEquals2) {
                        dirtyFlags |= 0x800020L;
                }
                else {
                        dirtyFlags |= 0x400010L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelCheckedIndexIntValueEquals3) {
                        dirtyFlags |= 0x8200L;
                }
                else {
                        dirtyFlags |= 0x4100L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelCheckedIndexIntValueEquals0) {
                        dirtyFlags |= 0xa0000L;
                }
                else {
                        dirtyFlags |= 0x50000L;
                }
            }
                // read viewModel.checkedIndex.intValue() == 1
                viewModelCheckedIndexIntValueEquals1 = (viewModelCheckedIndexIntValueEquals3ViewModelCheckedIndexIntValueEquals2ViewModelCheckedIndexIntValueEquals0ViewModelCheckedIndexIntValueEquals1) == (1);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelCheckedIndexIntValueEquals1) {
                        dirtyFlags |= 0x200800L;
                }
                else {
                        dirtyFlags |= 0x100400L;
                }
            }
        
            // read viewModel.checkedIndex.intValue() == 3 ? @color/colorPrimary : @color/tabUncheckTextColor
            TextTab3ColorViewModelCheckedIndexIntValueEquals3TextTab3ColorColorPrimaryTextTab3ColorTabUncheckTextColor = ((viewModelCheckedIndexIntValueEquals3) ? (getColorFromResource(textTab3, R.color.colorPrimary)) : (getColorFromResource(textTab3, R.color.tabUncheckTextColor)));
            // read viewModel.checkedIndex.intValue() == 0 ? @color/colorPrimary : @color/tabUncheckTextColor
            TextTab1ColorViewModelCheckedIndexIntValueEquals0TextTab1ColorColorPrimaryTextTab1ColorTabUncheckTextColor = ((viewModelCheckedIndexIntValueEquals0) ? (getColorFromResource(textTab1, R.color.colorPrimary)) : (getColorFromResource(textTab1, R.color.tabUncheckTextColor)));
            // read viewModel.checkedIndex.intValue() == 1 ? @color/colorPrimary : @color/tabUncheckTextColor
            TextTab4ColorViewModelCheckedIndexIntValueEquals1TextTab4ColorColorPrimaryTextTab4ColorTabUncheckTextColor = ((viewModelCheckedIndexIntValueEquals1) ? (getColorFromResource(textTab4, R.color.colorPrimary)) : (getColorFromResource(textTab4, R.color.tabUncheckTextColor)));
            // read viewModel.checkedIndex.intValue() == 2 ? @color/colorPrimary : @color/tabUncheckTextColor
            TextTab2ColorViewModelCheckedIndexIntValueEquals2TextTab2ColorColorPrimaryTextTab2ColorTabUncheckTextColor = ((viewModelCheckedIndexIntValueEquals2) ? (getColorFromResource(textTab2, R.color.colorPrimary)) : (getColorFromResource(textTab2, R.color.tabUncheckTextColor)));
            // read viewModel.checkedIndex.intValue() == 3 ? @drawable/tab_3_checked : @drawable/tab_3
            TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals3DrawableViewModelCheckedIndexIntValueEquals3iconTab3AndroidAppCompatDrawableResourcesTabIcon3CheckedCheckedTabIcon3 = ((viewModelCheckedIndexIntValueEquals3) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTab3.getContext(), R.drawable.tab_3_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTab3.getContext(), R.drawable.tab_3)));
            // read viewModel.checkedIndex.intValue() == 0 ? @drawable/tab_1_checked : @drawable/tab_1
            TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals0DrawableViewModelCheckedIndexIntValueEquals0iconTab1AndroidAppCompatDrawableResourcesTabIcon1CheckedCheckedTabIcon1 = ((viewModelCheckedIndexIntValueEquals0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTab1.getContext(), R.drawable.tab_1_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTab1.getContext(), R.drawable.tab_1)));
            // read viewModel.checkedIndex.intValue() == 1 ? @drawable/tab_1_checked : @drawable/tab_1
            TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals1DrawableViewModelCheckedIndexIntValueEquals1iconTab4AndroidAppCompatDrawableResourcesTabIcon1CheckedCheckedTabIcon1 = ((viewModelCheckedIndexIntValueEquals1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTab4.getContext(), R.drawable.tab_1_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTab4.getContext(), R.drawable.tab_1)));
            // read viewModel.checkedIndex.intValue() == 2 ? @drawable/tab_2_checked : @drawable/tab_2
            TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals2DrawableViewModelCheckedIndexIntValueEquals2iconTab2AndroidAppCompatDrawableResourcesTabIcon2CheckedCheckedTabIcon2 = ((viewModelCheckedIndexIntValueEquals2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTab2.getContext(), R.drawable.tab_2_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconTab2.getContext(), R.drawable.tab_2)));
        }
    }
    // Index to views: 0 highlights iconTab1 and textTab1, 1 iconTab4 and textTab4 (using the tab_1
    // drawables), 2 iconTab2 and textTab2, 3 iconTab3 and textTab3. For checkedIndex 2, iconTab2
    // gets tab_2_checked and textTab2 colorPrimary, while the other three get their plain drawable
    // and tabUncheckTextColor.
    if ((dirtyFlags & 0xeL) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconTab3, TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals3DrawableViewModelCheckedIndexIntValueEquals3iconTab3AndroidAppCompatDrawableResourcesTabIcon3CheckedCheckedTabIcon3);
        this.textTab3.setTextColor(TextTab3ColorViewModelCheckedIndexIntValueEquals3TextTab3ColorColorPrimaryTextTab3ColorTabUncheckTextColor);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconTab1, TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals0DrawableViewModelCheckedIndexIntValueEquals0iconTab1AndroidAppCompatDrawableResourcesTabIcon1CheckedCheckedTabIcon1);
        this.textTab1.setTextColor(TextTab1ColorViewModelCheckedIndexIntValueEquals0TextTab1ColorColorPrimaryTextTab1ColorTabUncheckTextColor);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconTab4, TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals1DrawableViewModelCheckedIndexIntValueEquals1iconTab4AndroidAppCompatDrawableResourcesTabIcon1CheckedCheckedTabIcon1);
        this.textTab4.setTextColor(TextTab4ColorViewModelCheckedIndexIntValueEquals1TextTab4ColorColorPrimaryTextTab4ColorTabUncheckTextColor);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconTab2, TabIconActiveTabIconNomalViewModelCheckedIndexIntValueEquals2DrawableViewModelCheckedIndexIntValueEquals2iconTab2AndroidAppCompatDrawableResourcesTabIcon2CheckedCheckedTabIcon2);
        this.textTab2.setTextColor(TextTab2ColorViewModelCheckedIndexIntValueEquals2TextTab2ColorColorPrimaryTextTab2ColorTabUncheckTextColor);
    }
    // Only charge-related bits reach here, so tab visibility is left as is when just checkedIndex
    // changes.
    if ((dirtyFlags & 0xdL) != 0) {

        this.layoutTabHome.setVisibility(viewModelChargeGetValueViewVISIBLEViewGONE);
        this.layoutTab1.setVisibility(viewModelChargeGetValueViewGONEViewVISIBLE);
    }
    // Listeners are set only when 0x8 is set, which only invalidateAll does; they need no refresh
    // on a model change since each callback reads the model at click time.
    if ((dirtyFlags & 0x8L) != 0) {

        this.layoutTabHome.setOnClickListener(mCallback2);
        this.layoutTabMessage.setOnClickListener(mCallback3);
        this.layoutTab1.setOnClickListener(mCallback1);
        this.layoutTab4.setOnClickListener(mCallback4);
    }
  }
  /**
   * sourceId comes from the ClickCallback that fired: 1 from layoutTabHome checks 0, 2 from
   * layoutTab1 checks 1, 3 from layoutTab4 checks 2, and 4 from layoutTabMessage checks 3.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    cn.melmemex.clockinl.ui.main.MainViewModel viewModel = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    switch(sourceId) {
      case 2: {
        // viewModel
        viewModel = this.viewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before setViewModel, or after it is given null, does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.check(1);
        }
        break;
      }
      case 1: {
        // viewModel
        viewModel = this.viewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.check(0);
        }
        break;
      }
      case 4: {
        // viewModel
        viewModel = this.viewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.check(3);
        }
        break;
      }
      case 3: {
        // viewModel
        viewModel = this.viewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.check(2);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
