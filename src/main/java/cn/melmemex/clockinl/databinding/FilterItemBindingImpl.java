/*
 * Maps the filter row's root and label into binding slots and tracks only whether a rebind is
 * pending, since there is nothing to bind.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melmemex.clockinl.R;

/** Binds filter_item, which has no expressions: slot 0 is the root, 1 the label. */
public class FilterItemBindingImpl extends FilterItemBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv, 1);
  }
  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FilterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots, for the root and tv; null for includes, since the layout has none.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Leaves bit 0x1 set and schedules the first bind, which only clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns from inside the lock, so the read is made while holding it.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // True for any id, including ids this layout does not use.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change marks the row dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing is the whole bind; afterwards hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }
}
