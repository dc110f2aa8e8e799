/*
 * Abstract data binding for the splash screen. It declares three typed view fields that the
 * subclass fills from the mapped views, and it has no variables or bindable state.
 */
package cn.melmemex.clockinl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Typed access to the splash_activity layout: the ad container, the app name and the version. */
public abstract class SplashActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView appNameView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView versionView;

  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameView, FrameLayout container, TextView versionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameView = appNameView;
    this.container = container;
    this.versionView = versionView;
  }
}
