/*
 * Holds a ConstraintLayout root and one plain android.widget.Button, both passed in and stored as
 * public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  public SingleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button action) {
    this.rootView = rootView;
    this.action = action;
  }

  /**
   * Returns the root, not the button.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
