/*
 * Wraps an existing view tree rather than inflating one: bind casts the given root and looks up
 * the Compose host, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FrameComposeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ComposeView compose;

  public FrameComposeBinding(@NonNull FrameLayout rootView, @NonNull ComposeView compose) {
    this.root = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Binds a layout whose root is the FrameLayout holding the ComposeView compose_view. */
  @NonNull
  public static FrameComposeBinding bind(@NonNull View rootView) {
    // The lookup result goes straight to the constructor with no null check, and the id is taken
    // from the fully qualified R class instead of an import.
    return new FrameComposeBinding((FrameLayout) rootView, rootView.findViewById(kz.lanvotia.mobile.R.id.compose_view));
  }
}
