/*
 * Wraps a single ConstraintLayout root with no child references, so the binding only exposes that
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the only view this binding holds.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
