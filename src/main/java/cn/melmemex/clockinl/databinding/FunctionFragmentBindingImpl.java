/*
 * Maps the function screen's root and six id-bearing views into a seven-slot array and passes
 * slots 1 to 6, in order, to the base constructor. No expression is bound. invalidateAll sets one
 * bit and requests a rebind, and executeBindings just clears it, so the flag only answers
 * hasPendingBindings.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melmemex.clockinl.R;

/** Binds function_fragment, which has no expressions: slot 0 is the root, 1-6 the views by id. */
public class FunctionFragmentBindingImpl extends FunctionFragmentBinding {
  /**
   * Slot numbers here must match the indexes read in the private constructor; for example, slot 5
   * is cast to ProgressBar.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivCartoon, 1);
    sViewsWithIds.put(R.id.ivMatting, 2);
    sViewsWithIds.put(R.id.ivFilter, 3);
    sViewsWithIds.put(R.id.tvState, 4);
    sViewsWithIds.put(R.id.downProgressIndicator, 5);
    sViewsWithIds.put(R.id.tvDownProgress, 6);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FunctionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus the six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FunctionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so no change notification can mark this binding dirty.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because nothing is observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind; no view is changed.
      mDirtyFlags = 0;
    }
  }
}
