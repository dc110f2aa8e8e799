/*
 * Fills one history row from a MockHistory object. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then copies the item's address and remark into two text
 * views. Bit 0x2 is the full invalidate from the constructor. No observers are registered, so
 * changes inside the same item show only after setItem or invalidateAll is called again.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melmemex.clockinl.R;

public class MockHistoryItemBindingImpl extends MockHistoryItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvLatLng is found by id alone, in slot 3. Slots 0 to 2 hold the root and the two
        // expression views, so no binding here writes tvLatLng.
        sViewsWithIds.put(R.id.tvLatLng, 3);
    }
    /**
     * All ones until the constructor's invalidateAll sets 0x2, so the binding counts as pending
     * from the start.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MockHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the remark view, the address view and the id-only tvLatLng.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MockHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which matches the empty switch in onFieldChange. tvRemark comes
        // from slot 1 and tvAddress from slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvRemark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 guard, so a full invalidate rewrites both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 4, the item variable, is accepted; any other id returns false.
        boolean variableSet = true;
        // 4: id of the item variable
        if (4 == variableId) {
            setItem((cn.melmemex.clockinl.data.entity.MockHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.melmemex.clockinl.data.entity.MockHistory Item) {
        // Bit 0x1 marks the item as changed. notifyPropertyChanged(4) informs listeners on this
        // binding before the rebind is scheduled.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every change callback is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask under the lock lets a setItem during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.melmemex.clockinl.data.entity.MockHistory item = mItem;
        java.lang.String itemAddress = null;
        java.lang.String itemRemark = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, which clears the two text views.
                if (item != null) {
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.remark
                    itemRemark = item.getRemark();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are written together because either dirty bit can mean the item changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, itemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, itemRemark);
        }
    }
}
