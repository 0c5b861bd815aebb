package databinding;

import app.binding.ProductPromotionsGiftBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/dialog_add_to_cart_promotions: its root and the child views that the code reaches.
 */
public final class DialogAddToCartPromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsButton btnDiaCheckout;

  @NonNull
  public final PdsButton btnDiaContinueShopping;

  @NonNull
  public final ProductPromotionsGiftBinding productPromotionsGift;

  public DialogAddToCartPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull PdsButton btnDiaCheckout,
      @NonNull PdsButton btnDiaContinueShopping,
      @NonNull ProductPromotionsGiftBinding productPromotionsGift) {
    this.rootView = rootView;
    this.btnDiaCheckout = btnDiaCheckout;
    this.btnDiaContinueShopping = btnDiaContinueShopping;
    this.productPromotionsGift = productPromotionsGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddToCartPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToCartPromotionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_to_cart_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToCartPromotionsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_dia_checkout;
      PdsButton btnDiaCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnDiaCheckout == null) {
        break missingId;
      }
      id = R.id.btn_dia_continue_shopping;
      PdsButton btnDiaContinueShopping = ViewBindings.findChildViewById(rootView, id);
      if (btnDiaContinueShopping == null) {
        break missingId;
      }
      id = R.id.product_promotions_gift;
      View productPromotionsGiftView = ViewBindings.findChildViewById(rootView, id);
      if (productPromotionsGiftView == null) {
        break missingId;
      }
      ProductPromotionsGiftBinding productPromotionsGift = ProductPromotionsGiftBinding.bind(productPromotionsGiftView);
      return new DialogAddToCartPromotionsBinding((LinearLayout) rootView, btnDiaCheckout, btnDiaContinueShopping, productPromotionsGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
