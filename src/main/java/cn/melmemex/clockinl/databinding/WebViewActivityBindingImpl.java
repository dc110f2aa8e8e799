/*
 * Concrete web-view screen binding with no expressions of its own. It keeps no dirty flags and
 * forwards invalidation, pending checks, the lifecycle owner and each binding pass to the included
 * title binding.
 */
package cn.melmemex.clockinl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.melmemex.clockinl.R;

/** Binds web_view_activity, which has no expressions: slot 0 the root, 1 the included title_view, 2 progressBar, 3 webView. */
public class WebViewActivityBindingImpl extends WebViewActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The title_view include under the root goes to slot 1, ahead of the two views found by id.
    sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {1}, new int[] {R.layout.title_view});
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.webView, 3);
  }

  public WebViewActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WebViewActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TitleViewBinding) bindings[1],
        (android.widget.ProgressBar) bindings[2], (android.webkit.WebView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // Registers the included title binding as a child, so its rebinds are driven from this
    // binding.
    setContainedBinding(this.titleBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only the title has state, so invalidation goes to it before a pass is scheduled.
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding has no dirty flags of its own, so only the title's state counts.
    return titleBar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner on so the title view's LiveData observers follow the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The only work in the pass is running the title's pending bindings.
    executeBindingsOn(titleBar);
  }
}
