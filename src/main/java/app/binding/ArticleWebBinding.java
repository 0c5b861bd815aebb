/*
 * Keeps references to a screen with a WebView and a nested ProgressLayoutBinding placeholder under
 * a ConstraintLayout root; the caller builds every view and passes them in.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ArticleWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressLayoutBinding lotiePlaceHolder;

  @NonNull
  public final WebView webView;

  public ArticleWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressLayoutBinding lotiePlaceHolder, @NonNull WebView webView) {
    this.rootView = rootView;
    this.lotiePlaceHolder = lotiePlaceHolder;
    this.webView = webView;
  }

  /**
   * Returns the ConstraintLayout root for ViewBinding callers.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
