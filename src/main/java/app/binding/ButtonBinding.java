/*
 * Holds a ConstraintLayout root together with one PdsButton inside it, and returns the root from
 * getRoot so the pair can be used wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

public final class ButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PdsButton button;

  public ButtonBinding(@NonNull ConstraintLayout rootView, @NonNull PdsButton button) {
    this.root = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
