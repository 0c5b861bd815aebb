/*
 * Holds the views of a web page screen under a LinearLayout root kept in rootView: an ImageView
 * icon, an inner LinearLayout container, a ProgressBar, a MaterialToolbar and two WebViews. Only
 * the constructor sets the fields, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class WebPageWithIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Shares its type with webView, so the two WebView arguments, like the two LinearLayout ones,
   * are told apart only by their position in the constructor.
   */
  @NonNull
  public final WebView fallbackWebView;

  public WebPageWithIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull ProgressBar progress,
      @NonNull MaterialToolbar toolbar, @NonNull WebView webView,
      @NonNull WebView fallbackWebView) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webView = webView;
    this.fallbackWebView = fallbackWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
