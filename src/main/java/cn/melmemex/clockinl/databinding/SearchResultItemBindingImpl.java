/*
 * Concrete binding for a result row that has no variables and no observed fields. It maps the two
 * text views by id into slots 1 and 2 and keeps a single dirty bit, which executeBindings clears
 * without writing any view.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melmemex.clockinl.R;

/** Binds search_result_item. It has no expressions: the adapter sets both texts. */
public class SearchResultItemBindingImpl extends SearchResultItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the constructor. Swapping them would put the
        // title view into tvSubTitle.
        sViewsWithIds.put(R.id.tvSubTitle, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    public SearchResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SearchResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local fields because nothing in the row is observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. executeBindings has nothing to write, so it just clears the
                // bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true only between an invalidation and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty bits: 0x1 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
