/*
 * Holds an error layout's views under a ConstraintLayout root: an image, a message TextView, a
 * PdsButton and two PdsInputLayout fields, passed in by the caller and stored as public final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PdsButton actionButton;

  @NonNull
  public final PdsInputLayout addressInput;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final PdsInputLayout genderInput;

  /**
   * Parameter order differs from field order, with image and message first; addressInput and
   * genderInput share a type, so swapping them still compiles.
   */
  public ErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorImage,
                            @NonNull TextView errorMessage, @NonNull PdsButton actionButton,
                            @NonNull PdsInputLayout addressInput, @NonNull PdsInputLayout genderInput) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.actionButton = actionButton;
    this.addressInput = addressInput;
    this.genderInput = genderInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
