/*
 * Maps the layout into five slots: the title include at 4 as its own binding, and three views at 1
 * to 3. The view model is stored and announced but drives no view; executeBindings only clears the
 * dirty flags and runs the title's pending bindings. Invalidation, pending checks and the
 * lifecycle owner are all passed on to the title.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.BR;
import cn.melmemex.clockinl.R;
import cn.melmemex.clockinl.ui.login.RequestPwdLoginAuthViewModel;

/** Binds request_pwd_login_auth_activity: the title include (slot 4) and views by id; the view model is only held. */
public class RequestPwdLoginAuthActivityBindingImpl extends RequestPwdLoginAuthActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Here the include slot is the last one, 4, after the id'd views at 1 to 3, and the
        // constructor's first cast reads that slot.
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {4}, new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTips, 1);
        sViewsWithIds.put(R.id.ivQrCode, 2);
        sViewsWithIds.put(R.id.tvRefresh, 3);
    }

    public RequestPwdLoginAuthActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, tvTips 1, ivQrCode 2, tvRefresh 3, title binding 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RequestPwdLoginAuthActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TitleViewBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the title as a child binding so its rebinds are tied to this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass. The title is invalidated as well, because this class
                // evaluates nothing of its own.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The title is asked only when this binding has nothing pending itself.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. An object of another type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((RequestPwdLoginAuthViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RequestPwdLoginAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 records the new model even though no expression reads it; it still leads to a
            // pass that runs the title's bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // notifyPropertyChanged reports the viewModel property to callbacks registered on this
        // binding; requestRebind then schedules the pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so there is no field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Which bit was set makes no difference, since the model is not read here.
            mDirtyFlags = 0;
        }
        // Applies the title's pending bindings within this pass.
        executeBindingsOn(titleBar);
    }
    // dirty bits: 0x1 viewModel, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
