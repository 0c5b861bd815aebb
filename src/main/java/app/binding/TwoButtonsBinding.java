/*
 * Holds two PdsButton views under a ConstraintLayout root and can build itself by inflating the
 * two_buttons layout. The inflate method creates the root detached, then looks up the buttons by
 * id and passes them straight to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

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

  @NonNull
  public static TwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.two_buttons, null, false);
    // Each generic findViewById result takes the PdsButton type of the parameter it fills: back
    // first, then to_main_page.
    return new TwoButtonsBinding((ConstraintLayout) root, root.findViewById(R.id.back),
        root.findViewById(R.id.to_main_page));
  }
}
