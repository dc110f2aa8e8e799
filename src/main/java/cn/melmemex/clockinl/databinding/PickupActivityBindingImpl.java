/*
 * Maps the pickup layout into a seven-slot array, with the title include built as its own binding,
 * and passes the slots in the order the base constructor takes them. Its dirty flags only record
 * that a pass is due. Each pass clears them and runs the title binding's pending work, so
 * invalidation, pending checks and the lifecycle owner are all passed on to the title as well.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.melmemex.clockinl.R;

/**
 * Binds pickup_activity. It has no expressions of its own: it exposes its views and keeps the
 * included title view bound.
 */
public class PickupActivityBindingImpl extends PickupActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at 0, the included title_view at 1, the id'd views at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits in the root element, index 0, and its binding goes to slot 1, which the
        // constructor casts to TitleViewBinding.
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {1}, new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.tvAddress, 4);
        sViewsWithIds.put(R.id.tvNumber, 5);
        sViewsWithIds.put(R.id.tvOk, 6);
    }

    public PickupActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, creating the title binding and filling slots 2 to
        // 6 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PickupActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included title view at local id 0.
        super(bindingComponent, root, 1
            , (com.amap.api.maps.MapView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (cn.melmemex.clockinl.databinding.TitleViewBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Makes the title a child binding so its rebinds are tied to this binding.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass. It is assigned rather than ORed, since any nonzero value
                // leads to the same pass.
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated too, because executeBindings only runs bindings the title
        // already has pending.
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first; the title is consulted only when they
            // are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock, after its own flags were found clear.
        return titleView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the title's LiveData observers follow the same lifecycle.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (fieldId 0) reported for local field 0 sets 0x1. Reports for
        // other ids or properties return false.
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
            // There are no expressions to evaluate, so the flags only need clearing; which bit was
            // set makes no difference.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs any pending title bindings synchronously within this pass.
        executeBindingsOn(titleView);
    }
    // dirty bits: 0x1 title view changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
