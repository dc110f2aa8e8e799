/*
 * Binds the phone login screen to its view model through three LiveData fields and one click
 * callback. Setting the model, a LiveData change or invalidateAll each ORs a bit into mDirtyFlags
 * and schedules a rebind. executeBindings takes and clears the flags under the lock, re-registers
 * and reads only the affected LiveData, then writes the views. Edits flow back through the two
 * inverse listeners, and a login click reaches _internalCallbackOnClick through ClickCallback.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.melmemex.clockinl.BR;
import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.login.PhoneLoginViewModel;

/**
 * Binds phone_login_activity to a PhoneLoginViewModel: phoneInput and passwordInput two-way with
 * phone and password, loginButton enabled by canLogin, a click on it calls login(). Observed
 * fields: 0 phone, 1 password, 2 canLogin. Dirty bits: 0x1 phone, 0x2 password, 0x4 canLogin,
 * 0x8 viewModel, 0x10 full rebind.
 */
public class PhoneLoginActivityBindingImpl extends PhoneLoginActivityBinding implements cn.melmemex.clockinl.generated.callback.ClickCallback.ClickListener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two views without expressions are in this id map. mapBindings places the root
        // and the bound views at slots 1 to 3 by their binding tags.
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Runs when phoneInput's text changes and copies the text into the model's phone LiveData. It
     * does nothing while no model is set or the model returns no phone data.
     */
    private final InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            PhoneLoginViewModel viewModel = mViewModel;
            // mViewModel is read once into a local so the null check and the write use the same
            // model, even if setViewModel runs in between.
            if (viewModel != null && viewModel.getPhone() != null) {
                viewModel.getPhone().setValue(TextViewBindingAdapter.getTextString(phoneInput));
            }
        }
    };
    private final InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            PhoneLoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getPassword() != null) {
                viewModel.getPassword().setValue(TextViewBindingAdapter.getTextString(passwordInput));
            }
        }
    };

    public PhoneLoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the three bound views at 1 to 3, and ivBack and tvTitle at 4
        // and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PhoneLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the registration ids 0 to 2 used in
        // executeBindings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // These binding tags were needed only by mapBindings to find the views, so they are
        // cleared once mapping is done.
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.loginButton.setTag(null);
        setRootTag(root);
        // This callback passes source id 1 to _internalCallbackOnClick. It is created before
        // invalidateAll so the listener exists when the first pass installs it.
        mCallback1 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone triggers a full pass, because every mask tested in executeBindings
                // (0x19, 0x1a, 0x1c, 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.viewModel is the only variable. A variable of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PhoneLoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PhoneLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three read masks. A new model therefore re-reads and re-registers
            // phone, password and canLogin, but does not reinstall the listeners, which need 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (BR._all), which is what a LiveData update reports, mark a
        // field dirty; other property ids are ignored.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // The local id is the bit index. For example, field 2 (canLogin) sets 1L << 2 = 0x4,
            // which the 0x1c mask then picks up.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while the
            // views are being written sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneLoginViewModel viewModel = mViewModel;
        String phone = null;
        String password = null;
        boolean canLogin = false;
        // 0x19 covers phone (0x1), a new model (0x8) and a full rebind (0x10).
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<String> data = viewModel == null ? null : viewModel.getPhone();
            // Re-registering under id 0 drops the observer on an earlier model's LiveData and
            // observes the current one. With no model, it only unregisters.
            updateLiveDataRegistration(0, data);
            phone = data == null ? null : data.getValue();
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<String> data = viewModel == null ? null : viewModel.getPassword();
            updateLiveDataRegistration(1, data);
            password = data == null ? null : data.getValue();
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<Boolean> data = viewModel == null ? null : viewModel.getCanLogin();
            updateLiveDataRegistration(2, data);
            // safeUnbox turns a null Boolean into false, so the button stays disabled while there
            // is no model or no value.
            canLogin = safeUnbox(data == null ? null : data.getValue());
        }
        // TextViewBindingAdapter.setText returns early when the text already matches. Writing back
        // a value the user just typed therefore does not reset the field.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, phone);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.loginButton.setEnabled(canLogin);
        }
        // Listeners are installed only on a full rebind, that is, the first pass or invalidateAll.
        // A model change keeps the existing ones, which read mViewModel each time they fire.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
            this.loginButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        PhoneLoginViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.login();
        }
    }
    // dirty bits: 0x1 phone, 0x2 password, 0x4 canLogin, 0x8 viewModel, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
