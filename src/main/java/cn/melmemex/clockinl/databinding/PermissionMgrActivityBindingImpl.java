/*
 * Builds the binding from a two-slot array in which mapBindings creates the included title
 * binding. It then passes invalidation, pending checks, the lifecycle owner and execution through
 * to that binding. It keeps no dirty flags of its own, so its pending state is the title's.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.melmemex.clockinl.R;

/** Binds permission_mgr_activity, which has no expressions: slot 0 the root, 1 the included title_view. */
public class PermissionMgrActivityBindingImpl extends PermissionMgrActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
  static {
    // Index 0 is the element that holds the include; 1 is the slot where the title binding lands.
    sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {1}, new int[] {R.layout.title_view});
  }

  public PermissionMgrActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private PermissionMgrActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TitleViewBinding) bindings[1]);
    ((View) bindings[0]).setTag(null);
    // Registers the title as a child binding so it is bound along with this one.
    setContainedBinding(this.titleView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    titleView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // With no flags of its own, the answer comes only from the title binding.
    return titleView.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // executeBindingsOn runs the title's pending bindings now, inside this pass, instead of
    // waiting for the title's own scheduled pass.
    executeBindingsOn(titleView);
  }
}
