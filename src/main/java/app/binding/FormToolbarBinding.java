/*
 * Holds a form screen's toolbar, two PdsInputLayout fields and a PdsButton under one
 * ConstraintLayout root; the constructor only stores the references, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

public final class FormToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PdsButton button;

  @NonNull
  public final PdsInputLayout firstInput;

  @NonNull
  public final PdsInputLayout secondInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * firstInput and secondInput share a type, so swapping those two arguments compiles but
   * exchanges the fields.
   */
  public FormToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull PdsButton button, @NonNull PdsInputLayout firstInput,
      @NonNull PdsInputLayout secondInput, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.button = button;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
