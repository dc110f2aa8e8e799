/*
 * Wires the binding for the AMap pickup screen. It maps six slots, clears the root's tag,
 * registers the included title bar and forwards lifecycle and invalidation to it. Its own dirty
 * flags only record that something happened: executeBindings clears them and runs the title bar's
 * bindings, since no view here has an expression.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;

/**
 * Binds amap_pickup_activity. It has no expressions of its own: it exposes its views and keeps
 * the included title view bound.
 */
public class AmapPickupActivityBindingImpl extends AmapPickupActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at 0, the included title_view at 1, the id'd views at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {1}, new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        // The ids do not match the field names: tvNumber fills slot 3, which is passed as
        // tvApprovalNumber, and tvOk fills slot 4, which is passed as btnConfirm.
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.tvNumber, 3);
        sViewsWithIds.put(R.id.tvOk, 4);
        sViewsWithIds.put(R.id.tvLatLng, 5);
    }

    public AmapPickupActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AmapPickupActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included title view at local id 0.
        super(bindingComponent, root, 1
            , (cn.melmemex.clockinl.databinding.TitleViewBinding) bindings[1]
            , (com.amap.api.maps.MapView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a full invalidation replaces a pending 0x1 with 0x2, which
                // is enough because executeBindings does not check which bit is set.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either flag bit is set or the title bar has pending work of its
        // own.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (field id 0) from local slot 0 sets 0x1; anything else is
        // declined.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Both bits are cleared without being read, because no expression here depends on
            // them.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty bits: 0x1 title view changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
