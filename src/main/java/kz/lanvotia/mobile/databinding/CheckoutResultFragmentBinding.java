package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/checkout_result_fragment: its root and the child views that the code reaches.
 */
public final class CheckoutResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsButton buttonOrder;

  @NonNull
  public final TextView cardOutstandingPayment;

  @NonNull
  public final MaterialCardView cvCongratulationsBanner;

  @NonNull
  public final CardView orderResultCard;

  @NonNull
  public final View paymentOutstandingDivider;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView result3Textview;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView rvPromotions;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final TextView tvCountProduct;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final TextView tvDeliveryMethod;

  @NonNull
  public final TextView tvDeliveryMethodType;

  @NonNull
  public final TextView tvNumberBonusesWrite;

  @NonNull
  public final TextView tvNumberOrder;

  @NonNull
  public final TextView tvPayOnLocation;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPromoDiscount;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTextDigital;

  public CheckoutResultFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull PdsButton buttonOrder,
      @NonNull TextView cardOutstandingPayment,
      @NonNull MaterialCardView cvCongratulationsBanner,
      @NonNull CardView orderResultCard,
      @NonNull View paymentOutstandingDivider,
      @NonNull ProgressBar progress,
      @NonNull TextView result3Textview,
      @NonNull RecyclerView rvProducts,
      @NonNull RecyclerView rvPromotions,
      @NonNull TextView tvAmount,
      @NonNull TextView tvBonusTitle,
      @NonNull TextView tvCountProduct,
      @NonNull TextView tvDeliveryAddress,
      @NonNull TextView tvDeliveryMethod,
      @NonNull TextView tvDeliveryMethodType,
      @NonNull TextView tvNumberBonusesWrite,
      @NonNull TextView tvNumberOrder,
      @NonNull TextView tvPayOnLocation,
      @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPromoCode,
      @NonNull TextView tvPromoDiscount,
      @NonNull TextView tvSum,
      @NonNull TextView tvTextDigital) {
    this.rootView = rootView;
    this.buttonOrder = buttonOrder;
    this.cardOutstandingPayment = cardOutstandingPayment;
    this.cvCongratulationsBanner = cvCongratulationsBanner;
    this.orderResultCard = orderResultCard;
    this.paymentOutstandingDivider = paymentOutstandingDivider;
    this.progress = progress;
    this.result3Textview = result3Textview;
    this.rvProducts = rvProducts;
    this.rvPromotions = rvPromotions;
    this.tvAmount = tvAmount;
    this.tvBonusTitle = tvBonusTitle;
    this.tvCountProduct = tvCountProduct;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvDeliveryMethod = tvDeliveryMethod;
    this.tvDeliveryMethodType = tvDeliveryMethodType;
    this.tvNumberBonusesWrite = tvNumberBonusesWrite;
    this.tvNumberOrder = tvNumberOrder;
    this.tvPayOnLocation = tvPayOnLocation;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPromoCode = tvPromoCode;
    this.tvPromoDiscount = tvPromoDiscount;
    this.tvSum = tvSum;
    this.tvTextDigital = tvTextDigital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutResultFragmentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.button_order;
      PdsButton buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }
      id = R.id.card_outstanding_payment;
      TextView cardOutstandingPayment = ViewBindings.findChildViewById(rootView, id);
      if (cardOutstandingPayment == null) {
        break missingId;
      }
      id = R.id.cv_congratulations_banner;
      MaterialCardView cvCongratulationsBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvCongratulationsBanner == null) {
        break missingId;
      }
      id = R.id.order_result_card;
      CardView orderResultCard = ViewBindings.findChildViewById(rootView, id);
      if (orderResultCard == null) {
        break missingId;
      }
      id = R.id.payment_outstanding_divider;
      View paymentOutstandingDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentOutstandingDivider == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.result3_textview;
      TextView result3Textview = ViewBindings.findChildViewById(rootView, id);
      if (result3Textview == null) {
        break missingId;
      }
      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }
      id = R.id.rv_promotions;
      RecyclerView rvPromotions = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotions == null) {
        break missingId;
      }
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.tv_bonus_title;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }
      id = R.id.tv_count_product;
      TextView tvCountProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvCountProduct == null) {
        break missingId;
      }
      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }
      id = R.id.tv_delivery_method;
      TextView tvDeliveryMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryMethod == null) {
        break missingId;
      }
      id = R.id.tv_delivery_method_type;
      TextView tvDeliveryMethodType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryMethodType == null) {
        break missingId;
      }
      id = R.id.tv_number_bonuses_write;
      TextView tvNumberBonusesWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberBonusesWrite == null) {
        break missingId;
      }
      id = R.id.tv_number_order;
      TextView tvNumberOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOrder == null) {
        break missingId;
      }
      id = R.id.tv_pay_on_location;
      TextView tvPayOnLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOnLocation == null) {
        break missingId;
      }
      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }
      id = R.id.tv_promo_code;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }
      id = R.id.tv_promo_discount;
      TextView tvPromoDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoDiscount == null) {
        break missingId;
      }
      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }
      id = R.id.tv_text_digital;
      TextView tvTextDigital = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDigital == null) {
        break missingId;
      }
      return new CheckoutResultFragmentBinding((LinearLayout) rootView, buttonOrder, cardOutstandingPayment, cvCongratulationsBanner, orderResultCard, paymentOutstandingDivider, progress, result3Textview, rvProducts, rvPromotions, tvAmount, tvBonusTitle, tvCountProduct, tvDeliveryAddress, tvDeliveryMethod, tvDeliveryMethodType, tvNumberBonusesWrite, tvNumberOrder, tvPayOnLocation, tvPaymentMethod, tvPromoCode, tvPromoDiscount, tvSum, tvTextDigital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
