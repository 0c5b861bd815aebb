package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/item_user_order: its root and the child views that the code reaches.
 */
public final class ItemUserOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvOrderPromotion;

  @NonNull
  public final ComposeView cvPayOrder;

  @NonNull
  public final ComposeView cvWarningForUnfinishedOrders;

  @NonNull
  public final ConstraintLayout firstProduct;

  @NonNull
  public final PdsButton goToOrderDetail;

  @NonNull
  public final HeaderBinding includePromotionAvailable;

  @NonNull
  public final PromotionRegisteredBinding includePromotionInvalid;

  @NonNull
  public final EmptyStateBinding includePromotionRegistered;

  @NonNull
  public final ImageView ivProductIcon;

  @NonNull
  public final ImageView ivSecondProductIcon;

  @NonNull
  public final ConstraintLayout secondProduct;

  @NonNull
  public final TextView tvOrderData;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvSecondProductCount;

  @NonNull
  public final TextView tvSecondProductTitle;

  public ItemUserOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvOrderPromotion,
      @NonNull ComposeView cvPayOrder,
      @NonNull ComposeView cvWarningForUnfinishedOrders,
      @NonNull ConstraintLayout firstProduct,
      @NonNull PdsButton goToOrderDetail,
      @NonNull HeaderBinding includePromotionAvailable,
      @NonNull PromotionRegisteredBinding includePromotionInvalid,
      @NonNull EmptyStateBinding includePromotionRegistered,
      @NonNull ImageView ivProductIcon,
      @NonNull ImageView ivSecondProductIcon,
      @NonNull ConstraintLayout secondProduct,
      @NonNull TextView tvOrderData,
      @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderStatus,
      @NonNull TextView tvProductCount,
      @NonNull TextView tvProductTitle,
      @NonNull TextView tvSecondProductCount,
      @NonNull TextView tvSecondProductTitle) {
    this.rootView = rootView;
    this.cvOrderPromotion = cvOrderPromotion;
    this.cvPayOrder = cvPayOrder;
    this.cvWarningForUnfinishedOrders = cvWarningForUnfinishedOrders;
    this.firstProduct = firstProduct;
    this.goToOrderDetail = goToOrderDetail;
    this.includePromotionAvailable = includePromotionAvailable;
    this.includePromotionInvalid = includePromotionInvalid;
    this.includePromotionRegistered = includePromotionRegistered;
    this.ivProductIcon = ivProductIcon;
    this.ivSecondProductIcon = ivSecondProductIcon;
    this.secondProduct = secondProduct;
    this.tvOrderData = tvOrderData;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
    this.tvProductCount = tvProductCount;
    this.tvProductTitle = tvProductTitle;
    this.tvSecondProductCount = tvSecondProductCount;
    this.tvSecondProductTitle = tvSecondProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOrderBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cv_order_promotion;
      ConstraintLayout cvOrderPromotion = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderPromotion == null) {
        break missingId;
      }
      id = R.id.cv_pay_order;
      ComposeView cvPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (cvPayOrder == null) {
        break missingId;
      }
      id = R.id.cv_warning_for_unfinished_orders;
      ComposeView cvWarningForUnfinishedOrders = ViewBindings.findChildViewById(rootView, id);
      if (cvWarningForUnfinishedOrders == null) {
        break missingId;
      }
      id = R.id.first_product;
      ConstraintLayout firstProduct = ViewBindings.findChildViewById(rootView, id);
      if (firstProduct == null) {
        break missingId;
      }
      id = R.id.go_to_order_detail;
      PdsButton goToOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (goToOrderDetail == null) {
        break missingId;
      }
      id = R.id.include_promotion_available;
      View includePromotionAvailableView = ViewBindings.findChildViewById(rootView, id);
      if (includePromotionAvailableView == null) {
        break missingId;
      }
      HeaderBinding includePromotionAvailable = new HeaderBinding((android.widget.TextView) ViewBindings.findChildViewById(includePromotionAvailableView, R.id.tv_promotion_emoji), (android.widget.TextView) ViewBindings.findChildViewById(includePromotionAvailableView, R.id.tv_promotion_title), (androidx.constraintlayout.widget.ConstraintLayout) includePromotionAvailableView);
      id = R.id.include_promotion_invalid;
      View includePromotionInvalidView = ViewBindings.findChildViewById(rootView, id);
      if (includePromotionInvalidView == null) {
        break missingId;
      }
      PromotionRegisteredBinding includePromotionInvalid = PromotionRegisteredBinding.bind(includePromotionInvalidView);
      id = R.id.include_promotion_registered;
      View includePromotionRegisteredView = ViewBindings.findChildViewById(rootView, id);
      if (includePromotionRegisteredView == null) {
        break missingId;
      }
      EmptyStateBinding includePromotionRegistered = new EmptyStateBinding((androidx.constraintlayout.widget.ConstraintLayout) includePromotionRegisteredView);
      id = R.id.iv_product_icon;
      ImageView ivProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }
      id = R.id.iv_second_product_icon;
      ImageView ivSecondProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondProductIcon == null) {
        break missingId;
      }
      id = R.id.second_product;
      ConstraintLayout secondProduct = ViewBindings.findChildViewById(rootView, id);
      if (secondProduct == null) {
        break missingId;
      }
      id = R.id.tv_order_data;
      TextView tvOrderData = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderData == null) {
        break missingId;
      }
      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }
      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }
      id = R.id.tv_product_count;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }
      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }
      id = R.id.tv_second_product_count;
      TextView tvSecondProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondProductCount == null) {
        break missingId;
      }
      id = R.id.tv_second_product_title;
      TextView tvSecondProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondProductTitle == null) {
        break missingId;
      }
      return new ItemUserOrderBinding((ConstraintLayout) rootView, cvOrderPromotion, cvPayOrder, cvWarningForUnfinishedOrders, firstProduct, goToOrderDetail, includePromotionAvailable, includePromotionInvalid, includePromotionRegistered, ivProductIcon, ivSecondProductIcon, secondProduct, tvOrderData, tvOrderNumber, tvOrderStatus, tvProductCount, tvProductTitle, tvSecondProductCount, tvSecondProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
