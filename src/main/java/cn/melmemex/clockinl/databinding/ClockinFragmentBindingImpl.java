/*
 * Keeps four views of the clock-in screen in step with LiveData from ClockInViewModel: three texts
 * and one visibility. setViewModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings then takes and clears the bits under the lock, re-reads the LiveData from the
 * model, registers each one in its own observed slot and pushes its current value to the view. A
 * later change in one LiveData reaches onFieldChange, which sets only that slot's bit, so the next
 * pass touches just the matching view.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.melmemex.clockinl.BR;
import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.clockin.ClockInViewModel;

/**
 * Binds clockin_fragment to ClockInViewModel: address, latitude and longitude texts, and the
 * permission request shown only while hasPermission is false.
 */
public class ClockinFragmentBindingImpl extends ClockinFragmentBinding {

    /**
     * Null, so there are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Root at 0; bound views 1 to 4 (address, latitude, longitude, tvRequest); ids at 5 to 7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTop, 5);
        sViewsWithIds.put(R.id.ivIndicator, 6);
        sViewsWithIds.put(R.id.tvEdit, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ClockinFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four bound views, and three views reached only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 6 and 5 go to ivIndicator and ivTop because they follow the base constructor's
     * parameter order, not slot order.
     */
    private ClockinFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: 0 address, 1 latitude, 2 longitude, 3 hasPermission.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's layout tag is cleared after mapping; the root is then tagged with this
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvRequest.setTag(null);
        setRootTag(root);
        // Requests the first bind, which runs with a null model unless setViewModel is called
        // first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough: every branch in executeBindings tests it, so all four
                // views are refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted. Other ids return false, telling the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ClockInViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ClockInViewModel ViewModel) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every branch tests 0x10, so a new model refreshes and re-registers every view.
            mDirtyFlags |= 0x10L;
        }
        // Lets observers of this binding see that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Any other fieldId, or an index outside 0 to 3, is ignored and returns false. For example,
     * localFieldId 2 gives 1L << 2 = 0x4, the longitude bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData sets its own bit: 0x1, 0x2, 0x4, 0x8.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 4) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            // True tells the base class that this binding needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means a change during binding sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every branch uses the same model.
        ClockInViewModel viewModel = mViewModel;
        LiveData<String> viewModelAddress = null;
        LiveData<String> viewModelLatitude = null;
        LiveData<String> viewModelLongitude = null;
        LiveData<Boolean> viewModelHasPermission = null;
        // With a null model all four LiveData stay null. The branches then drop their
        // registrations and pass null values to the views.
        if (viewModel != null) {
            viewModelAddress = viewModel.getAddress();
            viewModelLatitude = viewModel.getLatitude();
            viewModelLongitude = viewModel.getLongitude();
            viewModelHasPermission = viewModel.getHasPermission();
        }
        // 0x30 = view model | invalidateAll: every value is re-read and re-registered.
        if ((dirtyFlags & 0x31L) != 0) {
            // Registering in slot 0 makes later address changes arrive at onFieldChange with
            // localFieldId 0; passing null drops any earlier registration for that slot.
            updateLiveDataRegistration(0, viewModelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelAddress != null ? viewModelAddress.getValue() : null);
        }
        // Mask 0x32 is the latitude bit 0x2 or either full-refresh bit.
        if ((dirtyFlags & 0x32L) != 0) {
            updateLiveDataRegistration(1, viewModelLatitude);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLatitude != null ? viewModelLatitude.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateLiveDataRegistration(2, viewModelLongitude);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLongitude != null ? viewModelLongitude.getValue() : null);
        }
        // Mask 0x38 covers the permission bit. For example, dirtyFlags 0x8 alone skips the three
        // text branches and only updates visibility.
        if ((dirtyFlags & 0x38L) != 0) {
            updateLiveDataRegistration(3, viewModelHasPermission);
            // safeUnbox maps null to false, so a missing model or an unset value shows the request
            // view.
            boolean hasPermission = safeUnbox(viewModelHasPermission != null ? viewModelHasPermission.getValue() : null);
            // GONE rather than INVISIBLE, so the hidden request takes no layout space.
            this.tvRequest.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
        }
    }
    // dirty bits: 0x1 address, 0x2 latitude, 0x4 longitude, 0x8 hasPermission, 0x10 view model,
    // 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
