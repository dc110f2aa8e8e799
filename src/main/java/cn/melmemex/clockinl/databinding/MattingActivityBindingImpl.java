/*
 * Implements the matting_activity binding, whose only bound work is keeping the included title bar
 * binding in step with this one. Construction maps five view slots, wires in the title binding and
 * schedules a first pass; invalidateAll, hasPendingBindings and setLifecycleOwner each forward to
 * the title binding as well, and executeBindings clears this binding's flags and runs the title
 * binding's pending work.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MattingActivityBindingImpl extends MattingActivityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Five slots cover the root at 0, the included title_view at 1 and the three id-bearing views
    // at 2 to 4; the include is registered under its parent, slot 0.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
      new String[] {"title_view"},
      new int[] {1},
      new int[] {cn.melmemex.clockinl.R.layout.title_view});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(cn.melmemex.clockinl.R.id.ivBg, 2);
    sViewsWithIds.put(cn.melmemex.clockinl.R.id.iv, 3);
    sViewsWithIds.put(cn.melmemex.clockinl.R.id.tvSave, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public MattingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MattingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (cn.melmemex.clockinl.databinding.TitleViewBinding) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers titleView as local field 0, so changes to it reach onFieldChange and set flag 0x1.
    setContainedBinding(this.titleView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind; the title binding is invalidated too because it keeps its own
        // flags.
        mDirtyFlags = 0x2L;
    }
    titleView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding observes LiveData through its own lifecycle owner, so it must receive
    // the same one.
    titleView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleView((cn.melmemex.clockinl.databinding.TitleViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleView(cn.melmemex.clockinl.databinding.TitleViewBinding TitleView, int fieldId) {
    if (fieldId == 0) {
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
      mDirtyFlags = 0;
    }
    // No expressions are bound in this layout, so the flags need no checking; only the nested
    // binding has work to do.
    executeBindingsOn(titleView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleView
      flag 1 (0x2L): null
    flag mapping end*/
}
