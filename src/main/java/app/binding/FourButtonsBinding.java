/*
 * Holds four PdsButton views under a ConstraintLayout root, given to the constructor and stored
 * without checks.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

public final class FourButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PdsButton action;

  @NonNull
  public final PdsButton back;

  @NonNull
  public final PdsButton contactUs;

  @NonNull
  public final PdsButton pickUpPoint;

  /**
   * All four buttons share one type, and pickUpPoint comes before contactUs here, unlike the field
   * order, so a misordered call binds the wrong buttons without a compile error.
   */
  public FourButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull PdsButton action,
      @NonNull PdsButton back, @NonNull PdsButton pickUpPoint, @NonNull PdsButton contactUs) {
    this.rootView = rootView;
    this.action = action;
    this.back = back;
    this.pickUpPoint = pickUpPoint;
    this.contactUs = contactUs;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
