/*
 * Connects the account settings screen's views to four LiveData values of its view model and keeps
 * the included title bar in step. The constructor maps seven binding slots from the inflated root,
 * clears the tags of the bound views, registers titleBar as a contained binding and calls
 * invalidateAll, which marks everything dirty and schedules a rebind. Whenever the single mDirty
 * flag is set, executeBindings re-reads all four LiveData values and re-registers them. It always
 * runs titleBar's bindings afterwards.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.melmemex.clockinl.BR;
import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.account.AccountSettingsViewModel;

/**
 * Binds account_settings_activity to an AccountSettingsViewModel: "登录方式：" + loginType,
 * "账号：" + username, resetPassword shown by showPwdAction, scanAuth by canAuthPwdLoginDev.
 * Observed fields 0-3 (those four); any change rebinds them all.
 */
public class AccountSettingsActivityBindingImpl extends AccountSettingsActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the four bound text views at 1 to 4, the included title_view
        // at 5 and tvCancelAccount at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits directly under the root, at index 0, and fills slot 5 with a
        // TitleViewBinding rather than a View.
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {5}, new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        // cancelAccount is found by id only and has no expression, so its tag is not cleared in
        // the constructor.
        sViewsWithIds.put(R.id.tvCancelAccount, 6);
    }

    public AccountSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AccountSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable fields, one for each LiveData read in
        // executeBindings.
        super(bindingComponent, root, 4
            , (TitleViewBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Tags are cleared on the root and on each view with an expression after mapping;
        // setRootTag then attaches this binding to root.
        this.loginTypeText.setTag(null);
        this.usernameText.setTag(null);
        this.resetPassword.setTag(null);
        this.scanAuth.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirty = true;
        }
        // The title bar is invalidated as well, since its bindings run from this binding's
        // executeBindings.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirty) {
                return true;
            }
        }
        // Reports pending work if this binding is dirty or the included one is.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((AccountSettingsViewModel) variable);
            return true;
        }
        // Returns false for every other id, such as BR.item or BR.goods, which this layout does
        // not declare.
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountSettingsViewModel ViewModel) {
        // The model is stored before mDirty is set, so the next executeBindings reads it;
        // notifyPropertyChanged then tells observers of BR.viewModel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirty = true;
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
        // A change report with field id _all dirties the whole layout, whichever of the four local
        // fields sent it; other field ids are declined with false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirty = true;
        }
        return true;
    }

    /**
     * Registers data under localFieldId, replacing whatever that slot watched before, so a new
     * view model's LiveData take over the same four slots. Null data clears the slot and yields
     * null.
     */
    private <T> T read(int localFieldId, @Nullable LiveData<T> data) {
        updateLiveDataRegistration(localFieldId, data);
        return data == null ? null : data.getValue();
    }

    @Override
    protected void executeBindings() {
        boolean dirty;
        synchronized(this) {
            // mDirty is read and reset under the lock, so a change that arrives mid-binding sets
            // it again and is bound on the next pass instead of being lost.
            dirty = mDirty;
            mDirty = false;
        }
        if (dirty) {
            AccountSettingsViewModel viewModel = mViewModel;
            // With no view model, every read gets null: both texts become their bare label
            // prefixes, and safeUnbox turns the two nulls into false, so both actions are GONE.
            String loginType = read(0, viewModel == null ? null : viewModel.getLoginType());
            String username = read(1, viewModel == null ? null : viewModel.getUsername());
            boolean showPwdAction = safeUnbox(read(2, viewModel == null ? null : viewModel.getShowPwdAction()));
            boolean canAuth = safeUnbox(read(3, viewModel == null ? null : viewModel.getCanAuthPwdLoginDev()));
            TextViewBindingAdapter.setText(this.loginTypeText, "登录方式：" + (loginType == null ? "" : loginType));
            TextViewBindingAdapter.setText(this.usernameText, "账号：" + (username == null ? "" : username));
            this.resetPassword.setVisibility(showPwdAction ? View.VISIBLE : View.GONE);
            this.scanAuth.setVisibility(canAuth ? View.VISIBLE : View.GONE);
        }
        // This call sits outside the if, so the title bar's own changes are bound even when this
        // layout is clean.
        executeBindingsOn(titleBar);
    }
    /**
     * Starts dirty; executeBindings is the only place that clears it.
     */
    private boolean mDirty = true;
}
