package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/product_item: its root and the child views that the code reaches.
 */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvDiscount1Plus;

  @NonNull
  public final TextView itemCountPlus;

  @NonNull
  public final TextView itemOldPriceCartPromo;

  @NonNull
  public final TextView itemOldPricePlus;

  @NonNull
  public final TextView itemPriceCartPromo;

  @NonNull
  public final TextView itemPricePlus;

  @NonNull
  public final TextView itemTitlePlus;

  @NonNull
  public final TextView itemWithSetPlus;

  @NonNull
  public final ImageView ivGiftPlus;

  @NonNull
  public final LinearLayout llCartPromoPrices;

  @NonNull
  public final LinearLayout llPlus;

  @NonNull
  public final TextView newPricePlus;

  @NonNull
  public final LinearLayout productPromoPrices;

  @NonNull
  public final TextView reminderTextView;

  @NonNull
  public final TextView tvDiscount1Plus;

  public ProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvDiscount1Plus,
      @NonNull TextView itemCountPlus,
      @NonNull TextView itemOldPriceCartPromo,
      @NonNull TextView itemOldPricePlus,
      @NonNull TextView itemPriceCartPromo,
      @NonNull TextView itemPricePlus,
      @NonNull TextView itemTitlePlus,
      @NonNull TextView itemWithSetPlus,
      @NonNull ImageView ivGiftPlus,
      @NonNull LinearLayout llCartPromoPrices,
      @NonNull LinearLayout llPlus,
      @NonNull TextView newPricePlus,
      @NonNull LinearLayout productPromoPrices,
      @NonNull TextView reminderTextView,
      @NonNull TextView tvDiscount1Plus) {
    this.rootView = rootView;
    this.cvDiscount1Plus = cvDiscount1Plus;
    this.itemCountPlus = itemCountPlus;
    this.itemOldPriceCartPromo = itemOldPriceCartPromo;
    this.itemOldPricePlus = itemOldPricePlus;
    this.itemPriceCartPromo = itemPriceCartPromo;
    this.itemPricePlus = itemPricePlus;
    this.itemTitlePlus = itemTitlePlus;
    this.itemWithSetPlus = itemWithSetPlus;
    this.ivGiftPlus = ivGiftPlus;
    this.llCartPromoPrices = llCartPromoPrices;
    this.llPlus = llPlus;
    this.newPricePlus = newPricePlus;
    this.productPromoPrices = productPromoPrices;
    this.reminderTextView = reminderTextView;
    this.tvDiscount1Plus = tvDiscount1Plus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cv_discount1_plus;
      MaterialCardView cvDiscount1Plus = ViewBindings.findChildViewById(rootView, id);
      if (cvDiscount1Plus == null) {
        break missingId;
      }
      id = R.id.item_count_plus;
      TextView itemCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (itemCountPlus == null) {
        break missingId;
      }
      id = R.id.item_old_price_cart_promo;
      TextView itemOldPriceCartPromo = ViewBindings.findChildViewById(rootView, id);
      if (itemOldPriceCartPromo == null) {
        break missingId;
      }
      id = R.id.item_old_price_plus;
      TextView itemOldPricePlus = ViewBindings.findChildViewById(rootView, id);
      if (itemOldPricePlus == null) {
        break missingId;
      }
      id = R.id.item_price_cart_promo;
      TextView itemPriceCartPromo = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceCartPromo == null) {
        break missingId;
      }
      id = R.id.item_price_plus;
      TextView itemPricePlus = ViewBindings.findChildViewById(rootView, id);
      if (itemPricePlus == null) {
        break missingId;
      }
      id = R.id.item_title_plus;
      TextView itemTitlePlus = ViewBindings.findChildViewById(rootView, id);
      if (itemTitlePlus == null) {
        break missingId;
      }
      id = R.id.item_with_set_plus;
      TextView itemWithSetPlus = ViewBindings.findChildViewById(rootView, id);
      if (itemWithSetPlus == null) {
        break missingId;
      }
      id = R.id.iv_gift_plus;
      ImageView ivGiftPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftPlus == null) {
        break missingId;
      }
      id = R.id.ll_cart_promo_prices;
      LinearLayout llCartPromoPrices = ViewBindings.findChildViewById(rootView, id);
      if (llCartPromoPrices == null) {
        break missingId;
      }
      id = R.id.ll_plus;
      LinearLayout llPlus = ViewBindings.findChildViewById(rootView, id);
      if (llPlus == null) {
        break missingId;
      }
      id = R.id.new_price_plus;
      TextView newPricePlus = ViewBindings.findChildViewById(rootView, id);
      if (newPricePlus == null) {
        break missingId;
      }
      id = R.id.product_promo_prices;
      LinearLayout productPromoPrices = ViewBindings.findChildViewById(rootView, id);
      if (productPromoPrices == null) {
        break missingId;
      }
      id = R.id.reminder_text_view;
      TextView reminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextView == null) {
        break missingId;
      }
      id = R.id.tv_discount1_plus;
      TextView tvDiscount1Plus = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount1Plus == null) {
        break missingId;
      }
      return new ProductItemBinding((LinearLayout) rootView, cvDiscount1Plus, itemCountPlus, itemOldPriceCartPromo, itemOldPricePlus, itemPriceCartPromo, itemPricePlus, itemTitlePlus, itemWithSetPlus, ivGiftPlus, llCartPromoPrices, llPlus, newPricePlus, productPromoPrices, reminderTextView, tvDiscount1Plus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
