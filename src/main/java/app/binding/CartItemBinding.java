package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/view_cart_item: its root and the child views that the code reaches.
 */
public final class CartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView digitalImageview;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemOldPrice;

  @NonNull
  public final ImageView itemPreview;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemTotalPrice;

  @NonNull
  public final TextView notAvailableMessage;

  @NonNull
  public final TextView productShowcase;

  @NonNull
  public final RecyclerView rvPromoGift;

  @NonNull
  public final RecyclerView selectedServices;

  @NonNull
  public final TextView tvIsDigital;

  @NonNull
  public final TextView tvOnlyPrepay;

  public CartItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView digitalImageview,
      @NonNull TextView itemCount,
      @NonNull TextView itemOldPrice,
      @NonNull ImageView itemPreview,
      @NonNull TextView itemPrice,
      @NonNull TextView itemTitle,
      @NonNull TextView itemTotalPrice,
      @NonNull TextView notAvailableMessage,
      @NonNull TextView productShowcase,
      @NonNull RecyclerView rvPromoGift,
      @NonNull RecyclerView selectedServices,
      @NonNull TextView tvIsDigital,
      @NonNull TextView tvOnlyPrepay) {
    this.rootView = rootView;
    this.digitalImageview = digitalImageview;
    this.itemCount = itemCount;
    this.itemOldPrice = itemOldPrice;
    this.itemPreview = itemPreview;
    this.itemPrice = itemPrice;
    this.itemTitle = itemTitle;
    this.itemTotalPrice = itemTotalPrice;
    this.notAvailableMessage = notAvailableMessage;
    this.productShowcase = productShowcase;
    this.rvPromoGift = rvPromoGift;
    this.selectedServices = selectedServices;
    this.tvIsDigital = tvIsDigital;
    this.tvOnlyPrepay = tvOnlyPrepay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.digitalImageview;
      ImageView digitalImageview = ViewBindings.findChildViewById(rootView, id);
      if (digitalImageview == null) {
        break missingId;
      }
      id = R.id.itemCount;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }
      id = R.id.itemOldPrice;
      TextView itemOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOldPrice == null) {
        break missingId;
      }
      id = R.id.itemPreview;
      ImageView itemPreview = ViewBindings.findChildViewById(rootView, id);
      if (itemPreview == null) {
        break missingId;
      }
      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }
      id = R.id.itemTotalPrice;
      TextView itemTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalPrice == null) {
        break missingId;
      }
      id = R.id.notAvailableMessage;
      TextView notAvailableMessage = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableMessage == null) {
        break missingId;
      }
      id = R.id.productShowcase;
      TextView productShowcase = ViewBindings.findChildViewById(rootView, id);
      if (productShowcase == null) {
        break missingId;
      }
      id = R.id.rvPromoGift;
      RecyclerView rvPromoGift = ViewBindings.findChildViewById(rootView, id);
      if (rvPromoGift == null) {
        break missingId;
      }
      id = R.id.selectedServices;
      RecyclerView selectedServices = ViewBindings.findChildViewById(rootView, id);
      if (selectedServices == null) {
        break missingId;
      }
      id = R.id.tvIsDigital;
      TextView tvIsDigital = ViewBindings.findChildViewById(rootView, id);
      if (tvIsDigital == null) {
        break missingId;
      }
      id = R.id.tvOnlyPrepay;
      TextView tvOnlyPrepay = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyPrepay == null) {
        break missingId;
      }
      return new CartItemBinding((LinearLayout) rootView, digitalImageview, itemCount, itemOldPrice, itemPreview, itemPrice, itemTitle, itemTotalPrice, notAvailableMessage, productShowcase, rvPromoGift, selectedServices, tvIsDigital, tvOnlyPrepay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
