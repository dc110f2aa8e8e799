/*
 * Abstract base for permission_mgr_activity that exposes only the included title bar's own
 * binding. The protected constructor, called by PermissionMgrActivityBindingImpl, stores it.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Typed access to the permission_mgr_activity layout: the included title bar. */
public abstract class PermissionMgrActivityBinding extends ViewDataBinding {
  @NonNull
  public final TitleViewBinding titleView;

  protected PermissionMgrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleViewBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
