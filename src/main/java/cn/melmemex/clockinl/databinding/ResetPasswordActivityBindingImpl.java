/*
 * Binds the shared password layout to whichever of two view models is set, choosing behaviour with
 * instanceof on each pass. Two booleans replace bit flags: mDirty asks for a full re-read of all
 * five LiveData slots, and mListeners also asks for the listeners to be installed. A field change
 * sets only mDirty, while a new model or invalidateAll sets both. executeBindings takes and clears
 * both under the lock, registers each slot (with null where the model lacks that data), writes
 * texts, check state and visibility, and always finishes with the title binding.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.melmemex.clockinl.BR;
import cn.melmemex.clockinl.R;
import galbedex.lib.ui.BaseViewModel;

/**
 * Binds reset_password_activity. With the account screen's model (ui.account): etPassword two-way
 * with password, the show-password box with showPwd; the phone and code rows are gone and the
 * screen handles btnAction. With the SMS reset model (ui.reset): etPhone, etCode, etPassword
 * two-way with phone, code, password, tvSend shows countdownText and sends the code, btnAction
 * resets. Observed fields: 0 phone, 1 code, 2 password, 3 countdownText, 4 showPwd; any change
 * rebinds them all.
 */
public class ResetPasswordActivityBindingImpl extends ResetPasswordActivityBinding implements cn.melmemex.clockinl.generated.callback.ClickCallback.ClickListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include's binding goes to slot 8. With no id map, mapBindings places the views at 1
        // to 7 by their binding tags.
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {8}, new int[] {R.layout.title_view});
    }
    /**
     * Slot 2; it is hidden together with etPhone when the model is not the SMS one.
     */
    @NonNull
    private final View codeRow;
    /**
     * Slot 4; it shows the countdown text and, with the SMS model, sends the code when clicked.
     */
    @NonNull
    private final AppCompatTextView tvSend;
    /**
     * Slot 6; it is shown only when the model is not the SMS one, and its checked state is two-way
     * with showPwd.
     */
    @NonNull
    private final AppCompatCheckBox showPwd;
    /**
     * Callback 1 is for tvSend and callback 2 for btnAction; _internalCallbackOnClick tells them
     * apart by that id.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Builds the inverse listener for text field 0 phone, 1 code or 2 password. On each edit it
     * looks the LiveData up from the current mViewModel, so it follows a model swap. The text is
     * dropped when that model has no such data, for example phone edits under the account model.
     */
    private InverseBindingListener textListener(final int field) {
        return new InverseBindingListener() {
            @Override
            public void onChange() {
                MutableLiveData<String> data = textData(field, mViewModel);
                if (data != null) {
                    // Any field other than 0 or 1 reads etPassword, matching textData's fallback
                    // to password.
                    data.setValue(TextViewBindingAdapter.getTextString(field == 0 ? etPhone : field == 1 ? etCode : etPassword));
                }
            }
        };
    }
    /**
     * These fields are initialized after super() returns and before the constructor body, so they
     * exist before the first pass installs them.
     */
    private final InverseBindingListener etPhoneandroidTextAttrChanged = textListener(0);
    private final InverseBindingListener etCodeandroidTextAttrChanged = textListener(1);
    private final InverseBindingListener etPasswordandroidTextAttrChanged = textListener(2);
    /**
     * Copies the box state into showPwd, but only when the model is the account one. With any
     * other model, the change is dropped.
     */
    private final InverseBindingListener showPwdAndroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (mViewModel instanceof cn.melmemex.clockinl.ui.account.ResetPasswordViewModel) {
                ((cn.melmemex.clockinl.ui.account.ResetPasswordViewModel) mViewModel).getShowPwd().setValue(showPwd.isChecked());
            }
        }
    };

    /** The LiveData of field 0 phone, 1 code, 2 password that the model has, else null. */
    @Nullable
    private static MutableLiveData<String> textData(int field, @Nullable BaseViewModel viewModel) {
        // The SMS model supplies all three fields: 0 gives phone, 1 gives code, and any other
        // value gives password.
        if (viewModel instanceof cn.melmemex.clockinl.ui.reset.ResetPasswordViewModel) {
            cn.melmemex.clockinl.ui.reset.ResetPasswordViewModel vm = (cn.melmemex.clockinl.ui.reset.ResetPasswordViewModel) viewModel;
            return field == 0 ? vm.getPhone() : field == 1 ? vm.getCode() : vm.getPassword();
        }
        // The account model has only a password. Phone and code therefore get null, and their
        // slots are unregistered in executeBindings.
        if (viewModel instanceof cn.melmemex.clockinl.ui.account.ResetPasswordViewModel && field == 2) {
            return ((cn.melmemex.clockinl.ui.account.ResetPasswordViewModel) viewModel).getPassword();
        }
        return null;
    }

    public ResetPasswordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, etPhone 1, codeRow 2, etCode 3, tvSend 4, etPassword 5, showPwd 6,
        // btnAction 7, title binding 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }
    private ResetPasswordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed local fields, the ids 0 to 4 that read registers in
        // executeBindings.
        super(bindingComponent, root, 5
            , (TitleViewBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[7]
            );
        this.codeRow = (View) bindings[2];
        this.tvSend = (AppCompatTextView) bindings[4];
        this.showPwd = (AppCompatCheckBox) bindings[6];
        // Clears the binding tags of the root and slots 1 to 7. Slot 8 holds a binding, not a
        // view, so it must stay outside the loop or the View cast would fail.
        for (int i = 0; i < 8; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Created before invalidateAll so they exist when the listeners are installed.
        mCallback1 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 1);
        mCallback2 = new cn.melmemex.clockinl.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirty = true;
                // mListeners is set with mDirty so the next pass also reinstalls the text
                // watchers, the checkbox listener and the click listeners.
                mListeners = true;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The title is asked only when this binding has nothing pending itself.
            if (mDirty) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            // An object of another type fails the cast with ClassCastException. A BaseViewModel
            // that is neither screen's model is accepted, and all five slots are then left
            // unregistered.
            setViewModel((BaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A model swap needs both a full re-read and fresh listeners, because the click
            // listeners are installed only for the SMS model.
            mDirty = true;
            mListeners = true;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes, which is what LiveData updates report, count. Any one of them
        // re-reads all five slots, since mDirty has no per-field bits.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // mListeners stays as it is, because a value change needs no new listeners.
            mDirty = true;
        }
        return true;
    }

    private <T> T read(int localFieldId, @Nullable LiveData<T> data) {
        // Registers data under localFieldId, replacing any earlier registration under that id.
        // Null data unregisters the id, so the next line returns null.
        updateLiveDataRegistration(localFieldId, data);
        return data == null ? null : data.getValue();
    }

    @Override
    protected void executeBindings() {
        boolean dirty, listeners;
        synchronized(this) {
            // Both flags are taken and cleared under the lock, so a change that arrives during the
            // writes below gets its own pass.
            dirty = mDirty;
            listeners = mListeners;
            mDirty = false;
            mListeners = false;
        }
        // When only the title is pending, nothing here is re-read or rewritten, but the title's
        // bindings still run at the end.
        if (dirty) {
            BaseViewModel viewModel = mViewModel;
            // Only the SMS model changes visibility and gets click listeners. The account model
            // and any other model are treated alike in these respects.
            boolean sms = viewModel instanceof cn.melmemex.clockinl.ui.reset.ResetPasswordViewModel;
            // Under the account model, phone and code read null, so setText empties those hidden
            // fields.
            TextViewBindingAdapter.setText(this.etPhone, read(0, textData(0, viewModel)));
            TextViewBindingAdapter.setText(this.etCode, read(1, textData(1, viewModel)));
            TextViewBindingAdapter.setText(this.etPassword, read(2, textData(2, viewModel)));
            String countdown = read(3, sms ? ((cn.melmemex.clockinl.ui.reset.ResetPasswordViewModel) viewModel).getCountdownText() : null);
            // A null countdown, as under the account model or before a value is set, leaves
            // tvSend's current text unchanged.
            if (countdown != null) {
                TextViewBindingAdapter.setText(this.tvSend, countdown);
            }
            Boolean show = read(4, viewModel instanceof cn.melmemex.clockinl.ui.account.ResetPasswordViewModel
                ? ((cn.melmemex.clockinl.ui.account.ResetPasswordViewModel) viewModel).getShowPwd() : null);
            // safeUnbox maps null, which is what every model other than the account one yields, to
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.showPwd, safeUnbox(show));
            // GONE rather than INVISIBLE, so the hidden rows take no space.
            this.etPhone.setVisibility(sms ? View.VISIBLE : View.GONE);
            this.codeRow.setVisibility(sms ? View.VISIBLE : View.GONE);
            // The checkbox follows the opposite rule: it is shown only when the model is not the
            // SMS one.
            this.showPwd.setVisibility(sms ? View.GONE : View.VISIBLE);
            // True only after a model swap or invalidateAll, not after a plain field change.
            if (listeners) {
                TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etCode, null, null, null, etCodeandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, etPasswordandroidTextAttrChanged);
                CompoundButtonBindingAdapter.setListeners(this.showPwd, null, showPwdAndroidCheckedAttrChanged);
                // After a swap away from the SMS model, click listeners installed earlier stay in
                // place, but _internalCallbackOnClick ignores clicks unless the model is the SMS
                // one.
                if (sms) {
                    this.tvSend.setOnClickListener(mCallback1);
                    this.btnAction.setOnClickListener(mCallback2);
                }
            }
        }
        // Runs even when nothing here was dirty, since this is how a title-only change gets
        // applied.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Clicks do nothing unless the current model is the SMS one.
        if (mViewModel instanceof cn.melmemex.clockinl.ui.reset.ResetPasswordViewModel) {
            cn.melmemex.clockinl.ui.reset.ResetPasswordViewModel viewModel = (cn.melmemex.clockinl.ui.reset.ResetPasswordViewModel) mViewModel;
            // Source 1 is tvSend; any other id, which means 2 from btnAction, resets.
            if (sourceId == 1) {
                viewModel.sendCode();
            } else {
                viewModel.reset();
            }
        }
    }
    /**
     * Both flags start true, the same state invalidateAll sets, so the first pass is full and
     * installs the listeners.
     */
    private boolean mDirty = true;
    private boolean mListeners = true;
}
