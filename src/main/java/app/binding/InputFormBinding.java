/*
 * Holds a title label and four PdsInputLayout fields under one ConstraintLayout root; construction
 * stores the references as given, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final PdsInputLayout firstInput;

  @NonNull
  public final PdsInputLayout secondInput;

  @NonNull
  public final PdsInputLayout thirdInput;

  @NonNull
  public final PdsInputLayout fourthInput;

  /**
   * The four inputs share one type, so only argument position tells firstInput through fourthInput
   * apart; reordering them at a call site still compiles but relabels the fields.
   */
  public InputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull PdsInputLayout firstInput,
      @NonNull PdsInputLayout secondInput, @NonNull PdsInputLayout thirdInput,
      @NonNull PdsInputLayout fourthInput) {
    this.root = rootView;
    this.title = title;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
