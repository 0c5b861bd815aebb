package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binding with two PdsButtons; order back then toMainPage must be kept.
 */
public final class TwoButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PdsButton back;

  @NonNull
  public final PdsButton toMainPage;

  public TwoButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull PdsButton back,
      @NonNull PdsButton toMainPage) {
    this.rootView = rootView;
    this.back = back;
    this.toMainPage = toMainPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
