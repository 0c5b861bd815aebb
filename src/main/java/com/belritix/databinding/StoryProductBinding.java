/*
 * Holds direct references to the views of the story_product layout so callers can fill in a
 * product's brand, name, image, prices, discount and promo code text without repeated lookups.
 * Either inflate overload creates the layout and hands its root to bind. bind finds each of the
 * ten required children by ID and passes them to the private constructor only when all are
 * present. A missing child makes bind throw a NullPointerException naming that child's resource,
 * so every instance has all fields non-null. getRoot returns the top-level ConstraintLayout for
 * adding to a parent or setting as content.
 */
package com.belritix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.belritix.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances are built only inside bind, so callers obtain one through inflate or bind and never
 * through the constructor.
 */
public final class StoryProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productBrand;

  @NonNull
  public final TextView productDiscount;

  @NonNull
  public final LinearLayout productDiscountBox;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productOldprice;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final LinearLayout productPriceBox;

  @NonNull
  public final LinearLayout productPriceGroup;

  @NonNull
  public final TextView promocodeText;

  private StoryProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView productBrand,
      @NonNull TextView productDiscount, @NonNull LinearLayout productDiscountBox,
      @NonNull ImageView productImage, @NonNull TextView productName,
      @NonNull TextView productOldprice, @NonNull TextView productPrice,
      @NonNull LinearLayout productPriceBox, @NonNull LinearLayout productPriceGroup,
      @NonNull TextView promocodeText) {
    this.rootView = rootView;
    this.productBrand = productBrand;
    this.productDiscount = productDiscount;
    this.productDiscountBox = productDiscountBox;
    this.productImage = productImage;
    this.productName = productName;
    this.productOldprice = productOldprice;
    this.productPrice = productPrice;
    this.productPriceBox = productPriceBox;
    this.productPriceGroup = productPriceGroup;
    this.promocodeText = promocodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must place getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated view itself, since with true the
    // inflater would return the parent; attaching is done separately below. The parent is still
    // passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.story_product, parent, false);
    // A true flag needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block with id holding the ID that failed, which the code after the
    // block reports; reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.product_brand;
      TextView productBrand = ViewBindings.findChildViewById(rootView, id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.id.product_discount;
      TextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      id = R.id.product_discount_box;
      LinearLayout productDiscountBox = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountBox == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_oldprice;
      TextView productOldprice = ViewBindings.findChildViewById(rootView, id);
      if (productOldprice == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_box;
      LinearLayout productPriceBox = ViewBindings.findChildViewById(rootView, id);
      if (productPriceBox == null) {
        break missingId;
      }

      id = R.id.product_price_group;
      LinearLayout productPriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (productPriceGroup == null) {
        break missingId;
      }

      id = R.id.promocode_text;
      TextView promocodeText = ViewBindings.findChildViewById(rootView, id);
      if (promocodeText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other type fails
      // here with ClassCastException even though every child was found.
      return new StoryProductBinding((ConstraintLayout) rootView, productBrand, productDiscount,
          productDiscountBox, productImage, productName, productOldprice, productPrice,
          productPriceBox, productPriceGroup, promocodeText);
    }
    // getResourceName turns the numeric ID into its full resource name, for example one ending in
    // id/product_price when that child is absent, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
