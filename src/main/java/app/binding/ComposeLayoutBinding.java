/*
 * Exposes two ComposeView hosts, a header and a content area, inside a ConstraintLayout root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ComposeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each ComposeView stays empty until it is given content with setContent, so the header and the
   * content are filled separately, and either can be changed without touching the other.
   */
  @NonNull
  public final ComposeView headerCompose;

  @NonNull
  public final ComposeView contentCompose;

  public ComposeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView headerCompose, @NonNull ComposeView contentCompose) {
    this.rootView = rootView;
    this.headerCompose = headerCompose;
    this.contentCompose = contentCompose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
