/*
 * Binds the water mask settings form to its view model in both directions. Model to view: LiveData
 * changes and setViewModel set bits in mDirtyFlags and request a rebind, and executeBindings then
 * reads only the LiveData values whose bits are set and pushes them into the checkbox and text
 * views. View to model: three inverse listeners, attached on a full rebind, copy checkbox and edit
 * text changes back into the model's LiveData, and a click on latLngText calls changeShownLatLng.
 * The included title binding is kept in step through invalidation, pending checks, the lifecycle
 * owner and a rebind at the end of each pass.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;

public class WaterMaskSettingsActivityBindingImpl extends WaterMaskSettingsActivityBinding implements cn.melmemex.clockinl.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 to 5 are the views that carry bindings, 6 is the included
        // title, and 7 to 11 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {6}, new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelColor, 7);
        sViewsWithIds.put(R.id.colorView, 8);
        sViewsWithIds.put(R.id.labelTime, 9);
        sViewsWithIds.put(R.id.labelAddress, 10);
        sViewsWithIds.put(R.id.tvOk, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener for latLngText. It is attached only on a full rebind and leads to
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback1;
    // two-way binding: pushes view changes back into the view model
    private androidx.databinding.InverseBindingListener latLngCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = latLngCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.melmemex.clockinl.ui.clockin.generate.WaterMaskSettingsViewModel viewModel = WaterMaskSettingsActivityBindingImpl.this.viewModel;
            // viewModel.showLatLng
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLatLng = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShowLatLng = viewModel.getShowLatLng();

                if (viewModelShowLatLng != null) {
                    viewModelShowLatLng.setValue(((java.lang.Boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the address field: each text change is copied into the address LiveData.
     * When that value comes back through setText, the adapter skips it because the text is
     * unchanged, so typing neither loops nor resets the field.
     */
    private androidx.databinding.InverseBindingListener addressEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressEdit);
            // viewModel
            cn.melmemex.clockinl.ui.clockin.generate.WaterMaskSettingsViewModel viewModel = WaterMaskSettingsActivityBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.address
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddress = viewModel.getAddress();

                if (viewModelAddress != null) {
                    viewModelAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the address listener, but for the remark field and the remark LiveData.
     */
    private androidx.databinding.InverseBindingListener remarkEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remarkEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.melmemex.clockinl.ui.clockin.generate.WaterMaskSettingsViewModel viewModel = WaterMaskSettingsActivityBindingImpl.this.viewModel;
            // viewModel.remark
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRemark = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRemark = viewModel.getRemark();

                if (viewModelRemark != null) {
                    viewModelRemark.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public WaterMaskSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 to 5 are not in the id table, so mapBindings fills them from the views' binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WaterMaskSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, matching the onFieldChange cases: 0 time, 1 showLatLng, 2 the
        // included title, 3 remark, 4 address. The casts follow the base constructor's parameter
        // order, not the slot order.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (cn.melmemex.clockinl.databinding.TitleViewBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Binding tags are cleared once the views are mapped.
        this.addressEdit.setTag(null);
        this.latLngCheckBox.setTag(null);
        this.latLngText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remarkEdit.setTag(null);
        this.timeText.setTag(null);
        setContainedBinding(this.titleView);
        setRootTag(root);
        // Built with source id 1, but _internalCallbackOnClick does not branch on the id.
        mCallback1 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone selects every block in executeBindings, since each mask there
                // includes it. It is also the only bit that attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        // The title is invalidated along with this binding, so both rebind together.
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false and is ignored.
        if (10 == variableId) {
            setViewModel((cn.melmemex.clockinl.ui.clockin.generate.WaterMaskSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.melmemex.clockinl.ui.clockin.generate.WaterMaskSettingsViewModel viewModel) {
        // The field is set before the bit, so the rebind requested here reads the new model. Bit
        // 0x20 is in every read mask, so all four LiveData values are read again and their
        // observers move to the new model's LiveData.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so each cast must match
        // the type registered at that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowLatLng((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((cn.melmemex.clockinl.databinding.TitleViewBinding) object, fieldId);
            case 3 :
                return onChangeViewModelRemark((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTime, int fieldId) {
        // Only field id 0 counts as a change. Any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLatLng(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLatLng, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(cn.melmemex.clockinl.databinding.TitleViewBinding IncludeTitle, int fieldId) {
        // The included title also reports at field 0. Its bit 0x4 lies outside 0x7b, so no model
        // read follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowLatLngGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTime = null;
        java.lang.String viewModelTimeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRemark = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAddress = null;
        java.lang.String viewModelAddressGetValue = null;
        cn.melmemex.clockinl.ui.clockin.generate.WaterMaskSettingsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowLatLng = null;
        java.lang.String viewModelRemarkGetValue = null;

        // 0x7b is every bit except 0x4, so a change to the included title alone skips all model
        // reads and only rebinds the title at the end.
        if ((dirtyFlags & 0x7bL) != 0) {


            // Worked example: a time change sets 0x1, so only this block and the timeText update
            // run. A setViewModel (0x20) or a full rebind (0x40) also selects this block.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    // Registering again replaces the observer on slot 0, and with a null model the
                    // null value drops the observer. Observation only starts once a lifecycle
                    // owner is set.
                    updateLiveDataRegistration(0, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.getValue()
                        viewModelTimeGetValue = viewModelTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showLatLng
                        viewModelShowLatLng = viewModel.getShowLatLng();
                    }
                    updateLiveDataRegistration(1, viewModelShowLatLng);


                    if (viewModelShowLatLng != null) {
                        // read viewModel.showLatLng.getValue()
                        viewModelShowLatLngGetValue = viewModelShowLatLng.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remark
                        viewModelRemark = viewModel.getRemark();
                    }
                    updateLiveDataRegistration(3, viewModelRemark);


                    if (viewModelRemark != null) {
                        // read viewModel.remark.getValue()
                        viewModelRemarkGetValue = viewModelRemark.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(4, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressGetValue = viewModelAddress.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // safeUnbox turns a null Boolean into false, so the checkbox stays unchecked until
            // showLatLng has a value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.latLngCheckBox, androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLatLngGetValue));
        }
        // The listeners and click callback are attached only on a full rebind. Setting a new view
        // model does not attach them again, which works because they read the model field each
        // time they fire.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.latLngCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, latLngCheckBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkEditandroidTextAttrChanged);
            this.latLngText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null address is passed unchanged, and the adapter shows it as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkEdit, viewModelRemarkGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTimeGetValue);
        }
        // Runs last, so the title rebinds after this form's own views in every pass.
        executeBindingsOn(titleView);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.melmemex.clockinl.ui.clockin.generate.WaterMaskSettingsViewModel viewModel = this.viewModel;



        // A click with no model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // sourceId is not checked, so any click routed here calls changeShownLatLng.
            viewModel.changeShownLatLng();
        }
    }
    // dirty bits: 0x1 time, 0x2 showLatLng, 0x4 title view, 0x8 remark,
    // 0x10 address, 0x20 view model, 0x40 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
