/*
 * Binds an already inflated promotion view. bind checks that the iv_checked image and the
 * tv_promotion_registered label exist under the given root, then keeps the root and the label.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class PromotionRegisteredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView promotionStatus;

  public PromotionRegisteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView promotionStatus) {
    this.root = rootView;
    this.promotionStatus = promotionStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * rootView must already be inflated and must be a ConstraintLayout. iv_checked must exist even
   * though no field keeps it, and tv_promotion_registered becomes promotionStatus.
   */
  @NonNull
  public static PromotionRegisteredBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_promotion_registered;
      TextView tvPromotionRegistered = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionRegistered == null) {
        break missingId;
      }

      return new PromotionRegisteredBinding((ConstraintLayout) rootView, tvPromotionRegistered);
    }
    // Reached only after a break; id then names the first absent view, with iv_checked checked
    // before tv_promotion_registered.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
