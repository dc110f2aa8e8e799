/*
 * Keeps the feedback screen's content and contact edit fields in sync with the view model's two
 * MutableLiveData strings in both directions. executeBindings copies LiveData values into the
 * fields and, on a full invalidation, installs text watchers whose listeners write edited text
 * back through setValue. setViewModel, invalidateAll and the LiveData observers each set a bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits and updates only
 * the matching field. The included title binding is invalidated, given the lifecycle owner and
 * rebound alongside this one.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.melmemex.clockinl.BR;
import cn.melmemex.clockinl.ui.feedback.FeedbackViewModel;

public class FeedbackActivityBindingImpl extends FeedbackActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 the root, 1 and 2 the content and contact fields, 3 the included
        // title_view inside the root, and 4 the submit button found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {3},
            new int[] {cn.melmemex.clockinl.R.layout.title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.melmemex.clockinl.R.id.tvSubmit, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContactandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher after the contact field changes; the edit is dropped while
        // there is no view model or no contact LiveData.
        @Override
        public void onChange() {
            // write the edited text back to viewModel.contact
            java.lang.String liveDataValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContact);
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelViewModelContact = null;
            cn.melmemex.clockinl.ui.feedback.FeedbackViewModel ViewModelCall = mViewModel;
            if (ViewModelCall != null) {
                ViewModelViewModelContact = ViewModelCall.getContact();
                if (ViewModelViewModelContact != null) {
                    ViewModelViewModelContact.setValue(liveDataValue);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the content field, with the same null checks on the view model and
        // its LiveData.
        @Override
        public void onChange() {
            // write the edited text back to viewModel.content
            java.lang.String liveDataValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelViewModelContent = null;
            cn.melmemex.clockinl.ui.feedback.FeedbackViewModel ViewModelCall = mViewModel;
            if (ViewModelCall != null) {
                ViewModelViewModelContent = ViewModelCall.getContent();
                if (ViewModelViewModelContent != null) {
                    ViewModelViewModelContent.setValue(liveDataValue);
                }
            }
        }
    };

    public FeedbackActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 5-element array using the include and id tables,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedbackActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching onFieldChange: content 0, contact 1, title 2; the
        // contact field comes from slot 2 and the content field from slot 1.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (cn.melmemex.clockinl.databinding.TitleViewBinding) bindings[3]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
            );
        this.etContact.setTag(null);
        this.etContent.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleView);
        setRootTag(root);
        // invalidateAll sets 0x10, which makes the first pass install both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 alone selects every branch of executeBindings,
            // including the watcher setup that no other bit triggers.
            mDirtyFlags = 0x10L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any bit is set here or the title binding still has work.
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
        // Only variable id 10 is accepted and routed to setViewModel; other ids return false.
        if (10 == variableId) {
            setViewModel((FeedbackViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x19 and 0x1a, so both fields are reread from the new view
            // model; a null model writes null text to both.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the title binding so its observers follow the same lifecycle.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids differ from the edit-clock binding: content 0, contact 1, title 2, matching
        // the slots passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContact((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTitleView((cn.melmemex.clockinl.databinding.TitleViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for a whole-value change (BR._all); any other field id
     * returns false and causes no rebind.
     */
    private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContact(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContact, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleView(cn.melmemex.clockinl.databinding.TitleViewBinding TitleView, int fieldId) {
        // Bit 0x4 is in none of executeBindings' masks, so a title change only reaches
        // executeBindingsOn(titleView).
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
        // Takes and clears the pending bits under the lock, so a change during this pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGetValue = null;
        java.lang.String viewModelContactGetValue = null;
        cn.melmemex.clockinl.ui.feedback.FeedbackViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContact = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelContent = null;

        // 0x1b covers content, contact, view model and invalidateAll; each field is then read only
        // if its own mask matches (0x19 for content, 0x1a for contact).
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
                // Moves the observer for local field 0 onto the current content LiveData so its
                // changes return through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.getValue()
                    viewModelContentGetValue = viewModelContent.getValue();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.contact
                    viewModelContact = viewModel.getContact();
                }
                // Same for contact on local field 1.
                updateLiveDataRegistration(1, viewModelContact);


                if (viewModelContact != null) {
                    // read viewModel.contact.getValue()
                    viewModelContactGetValue = viewModelContact.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Writing the field fires the installed watcher, which sets the same value back into
            // the LiveData; the adapter's setText skips text equal to what is shown, so the round
            // trip settles.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContact, viewModelContactGetValue);
        }
        // Watchers are attached only on a full invalidation; later rebinds keep the listener
        // objects already installed.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContact, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContactandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelContentGetValue);
        }
        // Runs the title binding's pending work after the fields are set.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.contact
        flag 2 (0x4L): titleView
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
