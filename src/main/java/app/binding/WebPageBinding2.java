/*
 * Holds a web page screen under a LinearLayout root: a MaterialToolbar, a ProgressBar, a WebView
 * and an inner LinearLayout container. Two constructor arguments are LinearLayout, so root and
 * container must be passed in that order; swapping them compiles but silently exchanges the two
 * views.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class WebPageBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  public WebPageBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ProgressBar progress, @NonNull MaterialToolbar toolbar,
      @NonNull WebView webView) {
    this.root = rootView;
    this.container = container;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
