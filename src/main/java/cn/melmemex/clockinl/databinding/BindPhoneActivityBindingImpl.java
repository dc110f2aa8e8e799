/*
 * Binds the phone-binding screen's views to a BindPhoneViewModel in both directions and connects
 * its two click targets. LiveData changes and a new view model set bits in mDirtyFlags under the
 * object lock. executeBindings snapshots and clears those bits, re-reads only the affected
 * LiveData, re-registers observers for them and pushes the values into the views. In the other
 * direction, four InverseBindingListener fields copy the edit-text contents and the checkbox state
 * back into the view model's MutableLiveData, and clicks come back through
 * _internalCallbackOnClick. The included title binding is invalidated, queried and executed
 * alongside this one.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BindPhoneActivityBindingImpl extends BindPhoneActivityBinding implements cn.melmemex.clockinl.generated.callback.ClickCallback.ClickListener {

    /**
     * The root view at slot 0 includes the title_view layout, whose binding lands at slot 8 of the
     * mapped array; the size 9 matches the nine view slots passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every bound view is located through its layout tag, so no view is looked up by
     * id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {8},
            new int[] {cn.melmemex.clockinl.R.layout.title_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Checkbox taken from binding slot 3; its checked state is two-way bound to viewModel.showPwd.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox showPwd;
    /**
     * Progress bar taken from binding slot 7; it is VISIBLE only while viewModel.checking is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    /**
     * Click forwarder built with source id 2 and attached to tvBind, so its clicks end in
     * viewModel.bind().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click forwarder built with source id 1 and attached to tvSend, so its clicks end in
     * viewModel.sendCode().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etCode's text changes and writes the new text into viewModel.code. The null
        // checks and the write both use the same local copy, so a concurrent setViewModel cannot
        // swap the object between them. If the view model or its code LiveData is null, the edit
        // is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.getValue()
            //         is viewModel.code.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel
            cn.melmemex.clockinl.ui.login.BindPhoneViewModel viewModel = mViewModel;
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    // The observer on code then sets bit 0x8, and the next pass writes the same
                    // text back; TextViewBindingAdapter.setText leaves the view alone when the
                    // text is unchanged, which keeps this round trip from looping.
                    viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as for etCode, but from etPassword into viewModel.password; the edit is
     * dropped if either reference is null.
     */
    private androidx.databinding.InverseBindingListener etPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.melmemex.clockinl.ui.login.BindPhoneViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for etPhone into viewModel.phone; the edit is dropped if either reference is
     * null.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            cn.melmemex.clockinl.ui.login.BindPhoneViewModel viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the checkbox state into viewModel.showPwd; the primitive boolean is boxed into a
     * Boolean when stored.
     */
    private androidx.databinding.InverseBindingListener showPwdAndroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.showPwd.getValue()
            //         is viewModel.showPwd.setValue((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = showPwd.isChecked();
            // localize variables for thread safety
            // viewModel.showPwd != null
            boolean viewModelShowPwdJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.showPwd
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowPwd = null;
            // viewModel
            cn.melmemex.clockinl.ui.login.BindPhoneViewModel viewModel = mViewModel;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelShowPwd = viewModel.getShowPwd();

                viewModelShowPwdJavaLangObjectNull = (viewModelShowPwd) != (null);
                if (viewModelShowPwdJavaLangObjectNull) {




                    viewModelShowPwd.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -0x1L;


    /**
     * mapBindings walks the root's hierarchy and fills a nine-slot array (indices 0 to 8) using
     * sIncludes; the private constructor then casts those slots into fields.
     */
    public BindPhoneActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to super is the number of observed local fields, matching onFieldChange cases 0
     * through 8. It is a separate count from the nine view slots. setTag(null) clears the tags
     * that mapBindings used to find each view. invalidateAll comes last, so both click forwarders
     * are already assigned before the first pass attaches them.
     */
    @SuppressWarnings({"unchecked", "RedundantCast"})
    private BindPhoneActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (cn.melmemex.clockinl.databinding.TitleViewBinding) bindings[8]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.etCode.setTag(null);
        this.etPassword.setTag(null);
        this.etPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showPwd = (androidx.appcompat.widget.AppCompatCheckBox) bindings[3];
        this.showPwd.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[7];
        this.mboundView3.setTag(null);
        // Makes titleView a child of this binding; its changes then arrive as local field 0 in
        // onFieldChange.
        setContainedBinding(this.titleView);
        this.tvBind.setTag(null);
        this.tvSend.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 2);
        mCallback1 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x400 instead of OR-ing it in. Every field block in executeBindings
     * tests a mask that contains 0x400, so this single bit refreshes every value. Listeners are
     * attached only under this bit. The title binding is invalidated on its own because bit 0x1 is
     * not set here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit of this binding is set or the title binding has pending
     * work; the flags are read under the lock because setters and observers write them.
     */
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

    /**
     * Only variable id 10 is accepted, and it is routed to setViewModel; any other id leaves
     * everything unchanged and returns false. A value that is not a BindPhoneViewModel fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((cn.melmemex.clockinl.ui.login.BindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and marks bit 0x200, so every block that depends on the view model reruns
     * in the next pass. It then reports property 10 and schedules a rebind. Null is accepted: the
     * next pass registers null LiveData and unboxes every Boolean to false.
     */
    @Override
    public void setViewModel(@Nullable cn.melmemex.clockinl.ui.login.BindPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the local field id: 0 is the included title binding, and 1 to 8 are the ids
     * passed to updateLiveDataRegistration. Each handler sets one dirty bit and returns true only
     * for BR._all, which is what a LiveData change reports. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleView((cn.melmemex.clockinl.databinding.TitleViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelChecking((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowPwd((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCanNext((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCodeRequired((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelSendText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Any change in the title binding sets 0x1. No data block tests that bit, so the pass only
     * ends in executeBindingsOn(titleView).
     */
    private boolean onChangeTitleView(cn.melmemex.clockinl.databinding.TitleViewBinding TitleView, int fieldId) {
        switch (fieldId) {
            case cn.melmemex.clockinl.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 drives the progress bar visibility and tvBind's text.
     */
    private boolean onChangeViewModelChecking(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelChecking, int fieldId) {
        switch (fieldId) {
            case cn.melmemex.clockinl.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowPwd(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowPwd, int fieldId) {
        switch (fieldId) {
            case cn.melmemex.clockinl.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        switch (fieldId) {
            case cn.melmemex.clockinl.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 drives only tvBind's enabled state.
     */
    private boolean onChangeViewModelCanNext(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanNext, int fieldId) {
        switch (fieldId) {
            case cn.melmemex.clockinl.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        switch (fieldId) {
            case cn.melmemex.clockinl.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 drives the shared visibility of etCode and tvSend.
     */
    private boolean onChangeViewModelCodeRequired(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCodeRequired, int fieldId) {
        switch (fieldId) {
            case cn.melmemex.clockinl.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSendText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendText, int fieldId) {
        switch (fieldId) {
            case cn.melmemex.clockinl.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case cn.melmemex.clockinl.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 title binding, 0x2 checking, 0x4 showPwd, 0x8 code, 0x10 canNext, 0x20
     * phone, 0x40 codeRequired, 0x80 sendText, 0x100 password, 0x200 view model, 0x400 full
     * invalidation. The field starts with every bit set, and the constructor's invalidateAll
     * narrows it to 0x400.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while this pass runs
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCodeRequired = null;
        java.lang.Boolean viewModelCodeRequiredGetValue = null;
        java.lang.String viewModelCodeGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCodeRequiredGetValue = false;
        cn.melmemex.clockinl.ui.login.BindPhoneViewModel viewModel = mViewModel;
        java.lang.String viewModelPasswordGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCheckingGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanNext = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        java.lang.String viewModelCheckingViewVISIBLEViewGONEJavaLangString = null;
        java.lang.Boolean viewModelShowPwdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelChecking = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowPwd = null;
        java.lang.Boolean viewModelCheckingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwdGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.Boolean viewModelCanNextGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanNextGetValue = false;
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCodeRequiredGetValueViewModelCodeRequiredViewVISIBLEViewGONE = 0;
        int viewModelCheckingViewVISIBLEViewGONEJavaLangStringViewGONEProgressBarVISIBLE = 0;

        // 0x7fe covers bits 0x2 through 0x400, so a change only in the title binding (0x1) skips
        // every read. Example: a new phone value sets 0x20, so dirtyFlags & 0x7fe is 0x20. Of the
        // blocks below, only the 0x620 block reads data, and only etPhone's text is set.
        if ((dirtyFlags & 0x7feL) != 0) {


                // Each block's mask is that field's own bit plus 0x200 (new view model) and 0x400
                // (full invalidation); here 0x602 selects checking.
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.checking
                            viewModelChecking = viewModel.getChecking();
                        }
                        // Observes the checking LiveData under local id 1 and replaces whatever
                        // was registered under that id before; null, when there is no view model,
                        // just drops the old observation.
                        updateLiveDataRegistration(1, viewModelChecking);


                        if (viewModelChecking != null) {
                            // read viewModel.checking.getValue()
                            viewModelCheckingGetValue = viewModelChecking.getValue();
                        }
                    // read safe unbox viewModel.checking.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCheckingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckingGetValue);
                if((dirtyFlags & 0x602L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelCheckingGetValue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read viewModel.checking.getValue() ? "" : "绑定"
                    viewModelCheckingViewVISIBLEViewGONEJavaLangString = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCheckingGetValue) ? ("") : ("绑定"));
                    // read viewModel.checking.getValue() ? View.VISIBLE : View.GONE
                    viewModelCheckingViewVISIBLEViewGONEJavaLangStringViewGONEProgressBarVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCheckingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // showPwd block: safeUnbox turns a null value into false, so the checkbox is
                // unchecked when the value is missing.
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showPwd
                            viewModelShowPwd = viewModel.getShowPwd();
                        }
                        updateLiveDataRegistration(2, viewModelShowPwd);


                        if (viewModelShowPwd != null) {
                            // read viewModel.showPwd.getValue()
                            viewModelShowPwdGetValue = viewModelShowPwd.getValue();
                        }
                    // read safe unbox viewModel.showPwd.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowPwdGetValue);
            }

                // code block: the String is not unboxed, so a null value reaches setText as is.
                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.code
                            viewModelCode = viewModel.getCode();
                        }
                        updateLiveDataRegistration(3, viewModelCode);


                        if (viewModelCode != null) {
                            // read viewModel.code.getValue()
                            viewModelCodeGetValue = viewModelCode.getValue();
                        }
                }

                // canNext block: a null value unboxes to false, which disables tvBind.
                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.canNext
                            viewModelCanNext = viewModel.getCanNext();
                        }
                        updateLiveDataRegistration(4, viewModelCanNext);


                        if (viewModelCanNext != null) {
                            // read viewModel.canNext.getValue()
                            viewModelCanNextGetValue = viewModelCanNext.getValue();
                        }
                    // read safe unbox viewModel.canNext.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanNextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanNextGetValue);
            }

                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                        updateLiveDataRegistration(5, viewModelPhone);


                        if (viewModelPhone != null) {
                            // read viewModel.phone.getValue()
                            viewModelPhoneGetValue = viewModelPhone.getValue();
                        }
                }

                // codeRequired block: true gives View.VISIBLE, while false or null gives
                // View.GONE.
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.codeRequired
                            viewModelCodeRequired = viewModel.getCodeRequired();
                        }
                        updateLiveDataRegistration(6, viewModelCodeRequired);


                        if (viewModelCodeRequired != null) {
                            // read viewModel.codeRequired.getValue()
                            viewModelCodeRequiredGetValue = viewModelCodeRequired.getValue();
                        }
                    // read safe unbox viewModel.codeRequired.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCodeRequiredGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCodeRequiredGetValue);
                if((dirtyFlags & 0x640L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelCodeRequiredGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.codeRequired.getValue() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCodeRequiredGetValueViewModelCodeRequiredViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCodeRequiredGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                if ((dirtyFlags & 0x680L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sendText
                            viewModelSendText = viewModel.getSendText();
                        }
                        updateLiveDataRegistration(7, viewModelSendText);


                        if (viewModelSendText != null) {
                            // read viewModel.sendText.getValue()
                            viewModelSendTextGetValue = viewModelSendText.getValue();
                        }
                }

                // password block, observed under local id 8; its value goes straight to
                // etPassword's text.
                if ((dirtyFlags & 0x700L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        updateLiveDataRegistration(8, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.getValue()
                            viewModelPasswordGetValue = viewModelPassword.getValue();
                        }
                }
        }

            // etCode and tvSend share one visibility computed from codeRequired, so the code input
            // and the send button always appear or disappear together.
            if ((dirtyFlags & 0x640L) != 0) {

                this.etCode.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCodeRequiredGetValueViewModelCodeRequiredViewVISIBLEViewGONE);
                this.tvSend.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCodeRequiredGetValueViewModelCodeRequiredViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCode, viewModelCodeGetValue);
            }
            // Runs only on full invalidation, so the watchers and click listeners are attached
            // once rather than on each data change. A new view model (0x200) needs no reattachment
            // because the listeners read mViewModel when they fire.
            if ((dirtyFlags & 0x400L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
                // No plain OnCheckedChangeListener is supplied, only the inverse listener that
                // writes back to showPwd.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showPwd, (android.widget.CompoundButton.OnCheckedChangeListener)null, showPwdAndroidCheckedAttrChanged);
                // tvBind gets source id 2, which calls bind(); tvSend gets source id 1, which
                // calls sendCode().
                this.tvBind.setOnClickListener(mCallback2);
                this.tvSend.setOnClickListener(mCallback1);
            }
            if ((dirtyFlags & 0x700L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGetValue);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                // CompoundButtonBindingAdapter.setChecked skips the call when the state already
                // matches, so the write-back from the checkbox does not loop.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showPwd, androidxDatabindingViewDataBindingSafeUnboxViewModelShowPwdGetValue);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                // When checking is true, the progress bar is VISIBLE and tvBind's text is empty;
                // when it is false or null, the bar is GONE and tvBind shows the literal label.
                this.mboundView3.setVisibility(viewModelCheckingViewVISIBLEViewGONEJavaLangStringViewGONEProgressBarVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBind, viewModelCheckingViewVISIBLEViewGONEJavaLangString);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                // tvBind is clickable only while canNext is true.
                this.tvBind.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelCanNextGetValue);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSend, viewModelSendTextGetValue);
            }
        // The title binding's own pending bindings run after this binding's views are updated.
        androidx.databinding.ViewDataBinding.executeBindingsOn(titleView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.melmemex.clockinl.ui.login.BindPhoneViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the id each ClickCallback was built with: 2 calls bind() and 1 calls
        // sendCode(). Any other id, or a null view model, makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // viewModel.bind()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.bind();
                }
                break;
            }
            case 1: {
                // viewModel.sendCode()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendCode();
                }
                break;
            }
        }
    }
}
