/*
 * Holds a card's views under a ConstraintLayout root: an inner ConstraintLayout, a FrameLayout, an
 * ImageView and four TextViews for count, two info lines and status. The constructor takes them in
 * field order and stores each one as given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView statusText;

  /**
   * count, infoText1, infoText2 and statusText are all TextView, and imageProduct sits between
   * count and infoText1, so keep call sites aligned with this order.
   */
  public InfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView count,
      @NonNull ImageView imageProduct, @NonNull TextView infoText1, @NonNull TextView infoText2,
      @NonNull FrameLayout mainLayout, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.count = count;
    this.imageProduct = imageProduct;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.mainLayout = mainLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
