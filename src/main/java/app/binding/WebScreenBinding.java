/*
 * Collects the views of a web content screen under a ConstraintLayout root: a WebView, a
 * FrameLayout container, a ProgressBar, an icon, three PdsButtons and a LinearLayout. The
 * constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import androidx.viewbinding.ViewBinding;

public final class WebScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The buttons are exposed individually, so each can get its own text, visibility and click
   * handler without searching actionsLayout.
   */
  @NonNull
  public final PdsButton firstButton;

  @NonNull
  public final PdsButton secondButton;

  @NonNull
  public final PdsButton thirdButton;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The WebView is handed over as it is. Its settings, a client and the page to load are all
   * applied by the caller, since this class only stores references.
   */
  @NonNull
  public final WebView webView;

  public WebScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull PdsButton firstButton, @NonNull PdsButton secondButton,
      @NonNull PdsButton thirdButton, @NonNull FrameLayout webContainer,
      @NonNull ImageView iconImage, @NonNull LinearLayout actionsLayout,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.webContainer = webContainer;
    this.iconImage = iconImage;
    this.actionsLayout = actionsLayout;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
