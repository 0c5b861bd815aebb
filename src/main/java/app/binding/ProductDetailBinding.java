package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Holds the product detail views; two RecyclerViews and two PdsButtons share types, so constructor
 * arguments of the same type must stay in declared order.
 */
public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filterButtons;

  @NonNull
  public final PdsButton filterSpecs;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final RecyclerView listOfSpecs;

  @NonNull
  public final TextView productName;

  @NonNull
  public final PdsButton report;

  @NonNull
  public final RecyclerView reviewList;

  /**
   * Parameters follow field declaration order exactly.
   */
  public ProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterButtons, @NonNull PdsButton filterSpecs,
      @NonNull ImageView imageProduct, @NonNull RecyclerView listOfSpecs,
      @NonNull TextView productName, @NonNull PdsButton report,
      @NonNull RecyclerView reviewList) {
    this.rootView = rootView;
    this.filterButtons = filterButtons;
    this.filterSpecs = filterSpecs;
    this.imageProduct = imageProduct;
    this.listOfSpecs = listOfSpecs;
    this.productName = productName;
    this.report = report;
    this.reviewList = reviewList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
