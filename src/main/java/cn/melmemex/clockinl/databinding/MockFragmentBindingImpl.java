/*
 * Connects a MockViewModel's seven LiveData values to the mock_fragment views. It tracks which
 * inputs changed in one dirty-bit mask and rewrites only the views that depend on them.
 * setViewModel and the LiveData change callbacks set bits under the instance lock and request a
 * rebind. executeBindings later takes and clears the mask, reads current values, re-registers an
 * observer on each LiveData it touches, and pushes text or visibility. Bits 0x1 through 0x40 stand
 * for running, frequency, address, lng, lat, vip and mockTitle; 0x80 is the model variable and
 * 0x100 a full invalidate, so each view guard is its own bit plus 0x180.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melmemex.clockinl.R;

public class MockFragmentBindingImpl extends MockFragmentBinding {

    /**
     * The layout has no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: these twelve id-only views get slots 11 to 22.
     * Slot 0 is the root, and slots 1 to 10 hold the views carrying binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.labelInfo, 11);
        sViewsWithIds.put(R.id.layoutMock, 12);
        sViewsWithIds.put(R.id.ivIndicator, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.divider1, 15);
        sViewsWithIds.put(R.id.divider2, 16);
        sViewsWithIds.put(R.id.frequencyView, 17);
        sViewsWithIds.put(R.id.labelFrequency, 18);
        sViewsWithIds.put(R.id.labelLng, 19);
        sViewsWithIds.put(R.id.labelLat, 20);
        sViewsWithIds.put(R.id.adContainer, 21);
        sViewsWithIds.put(R.id.ivClockIn, 22);
    }
    /**
     * Starts as all ones so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 to mboundView3 are expression views without ids, taken from slots 5, 6 and 7.
     * They show lng, lat and the frequency text.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    /**
     * 23 slots means the root, ten expression views and twelve id-only views, each found by
     * mapBindings as it walks the root's hierarchy.
     */
    public MockFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MockFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData observers this binding can hold, matching local field ids 0
        // to 6 in onFieldChange. Each cast takes a named view from its slot.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[21]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[8]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, leaving the
        // view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView3.setTag(null);
        this.tvAddress.setTag(null);
        this.tvMockSettings.setTag(null);
        this.tvMockTitle.setTag(null);
        this.tvModifyMock.setTag(null);
        this.tvRunMock.setTag(null);
        this.tvVipExpire.setTag(null);
        this.tvWatchAd.setTag(null);
        // setRootTag attaches this binding to the root so a later lookup on that view returns this
        // instance. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing is enough because 0x100 is part of every guard mask
                // in executeBindings, so every bound view is rewritten.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 10, the viewModel variable, is accepted; any other id returns false so the
        // caller knows the layout has no such variable.
        boolean variableSet = true;
        // 10: id of the viewModel variable
        if (10 == variableId) {
            setViewModel((cn.melmemex.clockinl.ui.mock.MockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.melmemex.clockinl.ui.mock.MockViewModel ViewModel) {
        // Bit 0x80 makes the next pass re-read every LiveData from the new model.
        // notifyPropertyChanged(10) tells listeners on this binding that the variable changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, so these cases must match
        // the registration order in executeBindings. Returning true asks the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRunning((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFrequency((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLng((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLat((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelVip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMockTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, which is what a LiveData value change reports, and
     * sets its source's bit. For example, a new running value sets 0x1, which matches only the
     * 0x181 guard, so only tvRunMock is rewritten.
     */
    private boolean onChangeViewModelRunning(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrequency(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFrequency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLng(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLng, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLat(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVip(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMockTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMockTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A change arriving while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddressGetValue = null;
        int viewModelVipGetValueJavaLangBooleanViewVISIBLEViewGONE = 0;
        java.lang.String viewModelFrequencyGetValueJavaLangIntegerToString = null;
        java.lang.String viewModelLgnGetValue = null;
        boolean viewModelAddressGetValueJavaLangStringIsEmpty = false;
        java.lang.Boolean viewModelVipGetValue = null;
        java.lang.String viewModelMockTitleGetValue = null;
        boolean viewModelRunningGetValueJavaLangBooleanTrue = false;
        java.lang.String viewModelRunningGetValueJavaLangString = null;
        java.lang.String stringValueOfViewModelFrequencyGetValue = null;
        java.lang.String viewModelLatGetValue = null;
        boolean viewModelAddressGetValueIsNull = false;
        java.lang.String viewModelAddressGetValueJavaLangStringIsEmptyViewModelAddressGetValueJavaLangStringIsEmpty = null;
        java.lang.Boolean viewModelRunningGetValue = null;
        // The model is read once into a local so the whole pass works from one reference even if
        // setViewModel runs meanwhile.
        cn.melmemex.clockinl.ui.mock.MockViewModel viewModel = mViewModel;
        java.lang.Integer viewModelFrequencyGetValue = null;
        boolean viewModelVipGetValueJavaLangBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLng = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLat = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelFrequency = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVip = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRunning = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMockTitle = null;

        // 0x1ff covers every input bit. The derived bits set inside this block lie above it and
        // only matter to the code after it.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.running
                        viewModelRunning = viewModel.getRunning();
                    }
                    // Registering slot 0 with the current LiveData replaces any observer left on a
                    // previous model's LiveData. With a null model the slot is cleared and the
                    // value stays null.
                    updateLiveDataRegistration(0, viewModelRunning);


                    if (viewModelRunning != null) {
                        // read viewModel.running.getValue()
                        viewModelRunningGetValue = viewModelRunning.getValue();
                    }


                    // read safeUnbox(viewModel.running.getValue())
                    viewModelRunningGetValueJavaLangBooleanTrue = safeUnbox(viewModelRunningGetValue);
                    // read safeUnbox(viewModel.running.getValue()) ? "停止模拟位置" : "运行模拟位置"
                    viewModelRunningGetValueJavaLangString = viewModelRunningGetValueJavaLangBooleanTrue ? "停止模拟位置" : "运行模拟位置";


                    // safeUnbox turns a null running value into false, so an unset value selects
                    // the second label. Bit 0x4000 or 0x2000 records which branch was taken.
                    if((dirtyFlags & 0x181L) != 0) {
                        if(viewModelRunningGetValueJavaLangBooleanTrue) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
            }
            // The frequency text is the number followed by ms; for example, a value of 500 becomes
            // 500ms.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.frequency
                        viewModelFrequency = viewModel.getFrequency();
                    }
                    updateLiveDataRegistration(1, viewModelFrequency);


                    if (viewModelFrequency != null) {
                        // read viewModel.frequency.getValue()
                        viewModelFrequencyGetValue = viewModelFrequency.getValue();
                    }


                    // read String.valueOf(viewModel.frequency.getValue())
                    stringValueOfViewModelFrequencyGetValue = java.lang.String.valueOf(viewModelFrequencyGetValue);


                    // read String.valueOf(viewModel.frequency.getValue()) + "ms"
                    viewModelFrequencyGetValueJavaLangIntegerToString = stringValueOfViewModelFrequencyGetValue + "ms";
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    // Slot 2 observes the address LiveData, so address changes set bit 0x4 through
                    // onChangeViewModelAddress.
                    updateLiveDataRegistration(2, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGetValue = viewModelAddress.getValue();
                    }


                    // read (viewModel.address.getValue()) == (null)
                    viewModelAddressGetValueIsNull = (viewModelAddressGetValue) == (null);
                    // 0x800 marks a non-null address so the isEmpty call after this block only
                    // runs on a real string; 0x1000 marks null.
                    if ((dirtyFlags & 0x184L) != 0) {
                        if(viewModelAddressGetValueIsNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
            }
            // Longitude and latitude go to the views as the raw strings, with no formatting.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lng
                        viewModelLng = viewModel.getLng();
                    }
                    updateLiveDataRegistration(3, viewModelLng);


                    if (viewModelLng != null) {
                        // read viewModel.lng.getValue()
                        viewModelLgnGetValue = viewModelLng.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lat
                        viewModelLat = viewModel.getLat();
                    }
                    updateLiveDataRegistration(4, viewModelLat);


                    if (viewModelLat != null) {
                        // read viewModel.lat.getValue()
                        viewModelLatGetValue = viewModelLat.getValue();
                    }
            }
            // A null vip unboxes to false and yields GONE, while true yields VISIBLE. The one
            // result is later applied to three views.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vip
                        viewModelVip = viewModel.getVip();
                    }
                    updateLiveDataRegistration(5, viewModelVip);


                    if (viewModelVip != null) {
                        // read viewModel.vip.getValue()
                        viewModelVipGetValue = viewModelVip.getValue();
                    }


                    // read safeUnbox(viewModel.vip.getValue())
                    viewModelVipGetValueJavaLangBoolean = safeUnbox(viewModelVipGetValue);
                    // read safeUnbox(viewModel.vip.getValue()) ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelVipGetValueJavaLangBooleanViewVISIBLEViewGONE = viewModelVipGetValueJavaLangBoolean ? android.view.View.VISIBLE : android.view.View.GONE;


                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(viewModelVipGetValueJavaLangBoolean) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }
            // The title is passed through unchanged to tvMockTitle.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mockTitle
                        viewModelMockTitle = viewModel.getMockTitle();
                    }
                    updateLiveDataRegistration(6, viewModelMockTitle);


                    if (viewModelMockTitle != null) {
                        // read viewModel.mockTitle.getValue()
                        viewModelMockTitleGetValue = viewModelMockTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {

                // Guarded by the non-null bit so isEmpty is not called on null.
                if (viewModelAddressGetValue != null) {
                    // read (viewModel.address.getValue()).isEmpty()
                    viewModelAddressGetValueJavaLangStringIsEmpty = viewModelAddressGetValue.isEmpty();
                }
        }
        // Null and empty both select the first label: null forces the flag true here, and empty
        // comes from isEmpty. Any non-empty address selects the second label, and bits 0x10000 or
        // 0x8000 record the choice.
        if ((dirtyFlags & 0x184L) != 0) {

                // read (viewModel.address.getValue()) == (null) ? true : (viewModel.address.getValue()).isEmpty()
                if (viewModelAddressGetValueIsNull) {
                    viewModelAddressGetValueJavaLangStringIsEmpty = true;
                }
            if((dirtyFlags & 0x184L) != 0) {
                if(viewModelAddressGetValueJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read (null or empty address) ? "设置模拟位置" : "修改模拟位置"
                viewModelAddressGetValueJavaLangStringIsEmptyViewModelAddressGetValueJavaLangStringIsEmpty = ((viewModelAddressGetValueJavaLangStringIsEmpty) ? ("设置模拟位置") : ("修改模拟位置"));
        }

        // Each view is written only when its own guard matches. Lng, lat and frequency go to the
        // three id-less text views from slots 5 to 7.
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelLgnGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLatGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelFrequencyGetValueJavaLangIntegerToString);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // tvAddress receives the raw address, which may be null, while tvModifyMock receives
            // the label chosen from it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelAddressGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvModifyMock, viewModelAddressGetValueJavaLangStringIsEmptyViewModelAddressGetValueJavaLangStringIsEmpty);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // All three views share the visibility derived from vip, so they appear or hide
            // together.
            this.tvMockSettings.setVisibility(viewModelVipGetValueJavaLangBooleanViewVISIBLEViewGONE);
            this.tvVipExpire.setVisibility(viewModelVipGetValueJavaLangBooleanViewVISIBLEViewGONE);
            this.tvWatchAd.setVisibility(viewModelVipGetValueJavaLangBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMockTitle, viewModelMockTitleGetValue);
        }
        // tvRunMock shows one of two fixed labels, chosen by the running value.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRunMock, viewModelRunningGetValueJavaLangString);
        }
    }
}
