package cn.melmemex.clockinl.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Typed access to the web_view_activity layout: the included title bar, the progress bar and the web view. */
public abstract class WebViewActivityBinding extends ViewDataBinding {
  @NonNull
  public final TitleViewBinding titleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  protected WebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleViewBinding titleBar, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
