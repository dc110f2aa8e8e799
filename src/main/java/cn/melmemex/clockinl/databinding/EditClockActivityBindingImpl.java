/*
 * Binds the edit-clock screen: it reads the view model's time and address LiveData strings, shows
 * each in its text view or a fixed string literal when it is null or empty, and enables the save
 * button only when both are non-empty. Changes reach it through setViewModel, invalidateAll and
 * the LiveData observers registered in executeBindings. Each of these ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * recomputes only the views whose inputs are marked. The included title binding is invalidated,
 * given the lifecycle owner and rebound alongside this one.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import cn.melmemex.clockinl.BR;
import cn.melmemex.clockinl.ui.clockin.EditClockViewModel;

public class EditClockActivityBindingImpl extends EditClockActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots: slot 0 is the root layout, whose child at slot 4 is the included
        // title_view layout; slots 1 to 3 are the bound views whose tags the constructor clears,
        // and slots 5 to 12 are found by the view ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {4},
            new int[] {cn.melmemex.clockinl.R.layout.title_view});
        // Maps each id-only view to its slot in the bindings array; the private constructor casts
        // those slots to the base class's view fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.melmemex.clockinl.R.id.labelAddress, 5);
        sViewsWithIds.put(cn.melmemex.clockinl.R.id.addressBar, 6);
        sViewsWithIds.put(cn.melmemex.clockinl.R.id.timeBar, 7);
        sViewsWithIds.put(cn.melmemex.clockinl.R.id.ivIndicator, 8);
        sViewsWithIds.put(cn.melmemex.clockinl.R.id.ivAddressArrow, 9);
        sViewsWithIds.put(cn.melmemex.clockinl.R.id.labelTime, 10);
        sViewsWithIds.put(cn.melmemex.clockinl.R.id.ivTime, 11);
        sViewsWithIds.put(cn.melmemex.clockinl.R.id.ivTimeArrow, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The address and time text views come from slots 1 and 2 and are written only in
     * executeBindings.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView addressText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView timeText;

    /**
     * mapBindings walks root and fills a 13-element array using the include and id tables, which
     * the private constructor then unpacks.
     */
    public EditClockActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EditClockActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching the three cases of onFieldChange:
        // time, title view and address.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[7]
            , (cn.melmemex.clockinl.databinding.TitleViewBinding) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for binding once the mapping is done.
        this.rootLayout.setTag(null);
        this.addressText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.addressText.setTag(null);
        this.timeText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.timeText.setTag(null);
        // Registers the included title binding as a child so its changes and rebinding go through
        // this binding.
        setContainedBinding(this.titleView);
        this.tvSave.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and registers the
        // LiveData observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 alone selects every branch in executeBindings, since
            // each base mask tested there (0x19, 0x1c, 0x1d) includes it.
            mDirtyFlags = 0x10L;
        }
        // The title binding keeps its own flags, so it is invalidated separately.
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding has any bit set or the title binding still has work
        // of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 10 is accepted and routed to setViewModel; any other id returns false
        // so the caller knows it was not handled.
        if (10 == variableId) {
            setViewModel((EditClockViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EditClockViewModel ViewModel) {
        // Bit 0x8 lies in every base mask, so a new view model rereads both values; a null view
        // model leaves both values null, showing the fixed strings and disabling save.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the title binding so its LiveData observers follow the same
        // lifecycle.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateLiveDataRegistration: 0 time and 2
        // address, with 1 being the contained title binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleView((cn.melmemex.clockinl.databinding.TitleViewBinding) object, fieldId);
            case 2 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) marks time dirty and returns true; other field ids
     * return false and cause no rebind.
     */
    private boolean onChangeViewModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleView(cn.melmemex.clockinl.databinding.TitleViewBinding TitleView, int fieldId) {
        // Bit 0x2 is in none of executeBindings' masks, so a title change only leads to
        // executeBindingsOn(titleView) at the end.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeGetValue = null;
        java.lang.String viewModelAddressGetValue = null;
        cn.melmemex.clockinl.ui.clockin.EditClockViewModel viewModel = mViewModel;
        LiveData<String> viewModelTime = null;
        LiveData<String> viewModelAddress = null;
        boolean viewModelTimeGetValueIsNull = false;
        boolean viewModelTimeGetValueIsNotNull = false;
        boolean viewModelAddressGetValueIsNull = false;
        boolean viewModelAddressGetValueIsEmpty = false;
        boolean viewModelTimeGetValueIsEmpty = false;
        // time is set and not empty
        boolean timeFilled = false;
        // time is null or empty
        boolean timeMissing = false;
        // address is null or empty
        boolean addressMissing = false;
        boolean timeFilledAndAddressNotNull = false;
        boolean saveEnabled = false;
        String timeDisplay = null;
        String addressDisplay = null;

        // Bits above 0x10 are branch markers set on the local copy only: 0x80/0x100 time
        // non-null/null, 0x200/0x400 address non-null/null, 0x800/0x1000 time present/missing,
        // 0x2000/0x4000 address present/missing, 0x8000/0x10000 time not filled/filled,
        // 0x20000/0x40000 time null/non-null, 0x20/0x40 save gate closed/open.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (viewModel != null) {
                // read viewModel.time
                viewModelTime = viewModel.getTime();
            }
            // Moves the observer for local field 0 onto the current time LiveData, so its later
            // changes come back through onFieldChange case 0.
            updateLiveDataRegistration(0, viewModelTime);
            if (viewModelTime != null) {
                // read viewModel.time.getValue()
                viewModelTimeGetValue = viewModelTime.getValue();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                viewModelTimeGetValueIsNull = viewModelTimeGetValue == null;
                dirtyFlags |= viewModelTimeGetValueIsNull ? 0x100L : 0x80L;
            }
            // Computed whenever this block runs, even if time's own bits are clear, because the
            // save gate below needs it after an address-only change.
            viewModelTimeGetValueIsNotNull = viewModelTimeGetValue != null;
            if ((dirtyFlags & 0x1dL) != 0) {
                dirtyFlags |= viewModelTimeGetValueIsNotNull ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                // Same for address on local field 2, so address changes return through
                // onFieldChange case 2.
                updateLiveDataRegistration(2, viewModelAddress);
                if (viewModelAddress != null) {
                    // read viewModel.address.getValue()
                    viewModelAddressGetValue = viewModelAddress.getValue();
                }
                viewModelAddressGetValueIsNull = viewModelAddressGetValue == null;
                dirtyFlags |= viewModelAddressGetValueIsNull ? 0x400L : 0x200L;
            }
        }
        // Runs only when the address was found non-null above, so emptiness is taken only of a
        // real string.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelAddress = viewModel.getAddress();
            }
            updateLiveDataRegistration(2, viewModelAddress);
            if (viewModelAddress != null) {
                viewModelAddressGetValue = viewModelAddress.getValue();
            }
            if (viewModelAddressGetValue != null) {
                viewModelAddressGetValueIsEmpty = viewModelAddressGetValue.isEmpty();
            }
        }
        // Time emptiness is needed when time was found non-null by either the display check (0x80)
        // or the save check (0x40000).
        if ((dirtyFlags & 0x40080L) != 0) {
            if (viewModelTimeGetValue != null) {
                viewModelTimeGetValueIsEmpty = viewModelTimeGetValue.isEmpty();
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                timeFilled = !viewModelTimeGetValueIsEmpty;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Null short-circuits to missing: null or "" gives true, "08:00" gives false.
            timeMissing = viewModelTimeGetValueIsNull ? true : viewModelTimeGetValueIsEmpty;
            dirtyFlags |= timeMissing ? 0x1000L : 0x800L;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            addressMissing = viewModelAddressGetValueIsNull ? true : viewModelAddressGetValueIsEmpty;
            dirtyFlags |= addressMissing ? 0x4000L : 0x2000L;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // timeFilled ends true only for a non-null, non-empty time; a null time forces it
            // false.
            if (!viewModelTimeGetValueIsNotNull) {
                timeFilled = false;
            }
            dirtyFlags |= timeFilled ? 0x10000L : 0x8000L;
        } else {
            timeFilled = false;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A missing time shows the fixed string literal instead of the value.
            timeDisplay = timeMissing ? "点击选择时间" : viewModelTimeGetValue;
        }
        // Runs when the address is present (0x2000) or time is filled (0x10000); the gate becomes
        // true only if time is filled and the address is non-null.
        if ((dirtyFlags & 0x12000L) != 0) {
            if (viewModel != null) {
                viewModelAddress = viewModel.getAddress();
            }
            updateLiveDataRegistration(2, viewModelAddress);
            if (viewModelAddress != null) {
                viewModelAddressGetValue = viewModelAddress.getValue();
            }
            timeFilledAndAddressNotNull = (dirtyFlags & 0x10000L) != 0 && viewModelAddressGetValue != null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            addressDisplay = addressMissing ? "点击选择地点" : viewModelAddressGetValue;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // The gate opens (0x40) only with a filled time; for time "08:00" and address "" it is
            // true here, and the empty address is handled below.
            if (!timeFilled) {
                timeFilledAndAddressNotNull = false;
            }
            dirtyFlags |= timeFilledAndAddressNotNull ? 0x40L : 0x20L;
        } else {
            timeFilledAndAddressNotNull = false;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelAddress = viewModel.getAddress();
            }
            updateLiveDataRegistration(2, viewModelAddress);
            if (viewModelAddress != null) {
                viewModelAddressGetValue = viewModelAddress.getValue();
            }
            // With the gate open the address is non-null, so its own isEmpty decides; for "08:00"
            // and "" saveEnabled is false, for "08:00" and "Office" it is true.
            saveEnabled = !(viewModelAddressGetValue != null ? viewModelAddressGetValue.isEmpty() : viewModelAddressGetValueIsEmpty);
        }
        // Without the base bits or an open gate the button stays disabled, so a null time or
        // address never enables it.
        if ((dirtyFlags & 0x1dL) == 0 || !timeFilledAndAddressNotNull) {
            saveEnabled = false;
        }
        // Each view is written only when its inputs are dirty: the address text under 0x1c, the
        // time text under 0x19 and the save button under 0x1d.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressDisplay);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeDisplay);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.tvSave.setEnabled(saveEnabled);
        }
        // Runs the title binding's pending work after this binding's views are set.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.time
        flag 1 (0x2L): titleView
        flag 2 (0x4L): viewModel.address
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
