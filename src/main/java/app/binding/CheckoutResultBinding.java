package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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
public final class CheckoutResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusTextview;

  @NonNull
  public final PdsButton buttonOrder;

  @NonNull
  public final AppCompatImageView checkImageview;

  @NonNull
  public final TextView countTitleTextview;

  @NonNull
  public final MaterialCardView cvCongratulationsBanner;

  @NonNull
  public final CardView orderResultCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PdsButton reorderBt;

  @NonNull
  public final TextView result3Textview;

  @NonNull
  public final RecyclerView rvCartPromoCheckout;

  @NonNull
  public final TextView totalTextview;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final PdsButton tvCancelOrder;

  @NonNull
  public final TextView tvDeliveryCost;

  @NonNull
  public final TextView tvDeliveryDateAndAddress;

  @NonNull
  public final TextView tvDeliveryMethodType;

  @NonNull
  public final TextView tvInstallmentEndorsedText;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvPaymentMethodType;

  @NonNull
  public final TextView tvPaymentMethodValue;

  @NonNull
  public final TextView tvPromoCode;

  @NonNull
  public final TextView tvPromoValue;

  @NonNull
  public final TextView tvRequirementsAlert;

  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final View childView;

  public CheckoutResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bonusTextview,
      @NonNull PdsButton buttonOrder,
      @NonNull AppCompatImageView checkImageview,
      @NonNull TextView countTitleTextview,
      @NonNull MaterialCardView cvCongratulationsBanner,
      @NonNull CardView orderResultCard,
      @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView,
      @NonNull PdsButton reorderBt,
      @NonNull TextView result3Textview,
      @NonNull RecyclerView rvCartPromoCheckout,
      @NonNull TextView totalTextview,
      @NonNull TextView tvBonusTitle,
      @NonNull PdsButton tvCancelOrder,
      @NonNull TextView tvDeliveryCost,
      @NonNull TextView tvDeliveryDateAndAddress,
      @NonNull TextView tvDeliveryMethodType,
      @NonNull TextView tvInstallmentEndorsedText,
      @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderStatus,
      @NonNull TextView tvPaymentMethodType,
      @NonNull TextView tvPaymentMethodValue,
      @NonNull TextView tvPromoCode,
      @NonNull TextView tvPromoValue,
      @NonNull TextView tvRequirementsAlert,
      @NonNull TextView tvTotalTitle,
      @NonNull View childView) {
    this.rootView = rootView;
    this.bonusTextview = bonusTextview;
    this.buttonOrder = buttonOrder;
    this.checkImageview = checkImageview;
    this.countTitleTextview = countTitleTextview;
    this.cvCongratulationsBanner = cvCongratulationsBanner;
    this.orderResultCard = orderResultCard;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.reorderBt = reorderBt;
    this.result3Textview = result3Textview;
    this.rvCartPromoCheckout = rvCartPromoCheckout;
    this.totalTextview = totalTextview;
    this.tvBonusTitle = tvBonusTitle;
    this.tvCancelOrder = tvCancelOrder;
    this.tvDeliveryCost = tvDeliveryCost;
    this.tvDeliveryDateAndAddress = tvDeliveryDateAndAddress;
    this.tvDeliveryMethodType = tvDeliveryMethodType;
    this.tvInstallmentEndorsedText = tvInstallmentEndorsedText;
    this.tvOrderId = tvOrderId;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPaymentMethodType = tvPaymentMethodType;
    this.tvPaymentMethodValue = tvPaymentMethodValue;
    this.tvPromoCode = tvPromoCode;
    this.tvPromoValue = tvPromoValue;
    this.tvRequirementsAlert = tvRequirementsAlert;
    this.tvTotalTitle = tvTotalTitle;
    this.childView = childView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutResultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bonus_textview;
      TextView bonusTextview = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextview == null) {
        break missingId;
      }
      id = R.id.button_order;
      PdsButton buttonOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrder == null) {
        break missingId;
      }
      id = R.id.check_imageview;
      AppCompatImageView checkImageview = ViewBindings.findChildViewById(rootView, id);
      if (checkImageview == null) {
        break missingId;
      }
      id = R.id.count_title_textview;
      TextView countTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (countTitleTextview == null) {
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
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.reorder_bt;
      PdsButton reorderBt = ViewBindings.findChildViewById(rootView, id);
      if (reorderBt == null) {
        break missingId;
      }
      id = R.id.result3_textview;
      TextView result3Textview = ViewBindings.findChildViewById(rootView, id);
      if (result3Textview == null) {
        break missingId;
      }
      id = R.id.rv_cart_promo_checkout;
      RecyclerView rvCartPromoCheckout = ViewBindings.findChildViewById(rootView, id);
      if (rvCartPromoCheckout == null) {
        break missingId;
      }
      id = R.id.total_textview;
      TextView totalTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalTextview == null) {
        break missingId;
      }
      id = R.id.tv_bonus_title;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }
      id = R.id.tv_cancel_order;
      PdsButton tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }
      id = R.id.tv_delivery_cost;
      TextView tvDeliveryCost = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCost == null) {
        break missingId;
      }
      id = R.id.tv_delivery_date_and_address;
      TextView tvDeliveryDateAndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDateAndAddress == null) {
        break missingId;
      }
      id = R.id.tv_delivery_method_type;
      TextView tvDeliveryMethodType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryMethodType == null) {
        break missingId;
      }
      id = R.id.tv_installment_endorsed_text;
      TextView tvInstallmentEndorsedText = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentEndorsedText == null) {
        break missingId;
      }
      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }
      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }
      id = R.id.tv_payment_method_type;
      TextView tvPaymentMethodType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodType == null) {
        break missingId;
      }
      id = R.id.tv_payment_method_value;
      TextView tvPaymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodValue == null) {
        break missingId;
      }
      id = R.id.tv_promo_code;
      TextView tvPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCode == null) {
        break missingId;
      }
      id = R.id.tv_promo_value;
      TextView tvPromoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoValue == null) {
        break missingId;
      }
      id = R.id.tv_requirements_alert;
      TextView tvRequirementsAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirementsAlert == null) {
        break missingId;
      }
      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }
      id = R.id.view;
      View childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }
      return new CheckoutResultBinding((LinearLayout) rootView, bonusTextview, buttonOrder, checkImageview, countTitleTextview, cvCongratulationsBanner, orderResultCard, progress, recyclerView, reorderBt, result3Textview, rvCartPromoCheckout, totalTextview, tvBonusTitle, tvCancelOrder, tvDeliveryCost, tvDeliveryDateAndAddress, tvDeliveryMethodType, tvInstallmentEndorsedText, tvOrderId, tvOrderStatus, tvPaymentMethodType, tvPaymentMethodValue, tvPromoCode, tvPromoValue, tvRequirementsAlert, tvTotalTitle, childView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
