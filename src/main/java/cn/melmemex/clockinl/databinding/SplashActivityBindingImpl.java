/*
 * Concrete splash binding that has no expressions to evaluate. It maps the app-name, container and
 * version views by id into slots 1 to 3. It keeps no dirty state, so invalidation only schedules a
 * pass that does nothing, and it never reports pending bindings.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.melmemex.clockinl.R;

/** Binds splash_activity, which has no expressions: slot 0 the root, the rest found by id. */
public class SplashActivityBindingImpl extends SplashActivityBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvAppName, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.tvVersion, 3);
  }

  public SplashActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 4 slots; slot 0 is the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // No dirty flags exist, so this only requests a rebind.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // There are no expressions, so nothing can ever be pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There is nothing to bind, so the pass is empty.
   */
  @Override
  protected void executeBindings() {
  }
}
