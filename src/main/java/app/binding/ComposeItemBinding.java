/*
 * Wraps a lone ComposeView that is both the root and the only view, so getRoot and rootView refer
 * to the same Compose host.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeItemBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  public ComposeItemBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
