package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.ButtonBinding;
import app.binding.ButtonTextBinding;
import app.binding.PromotionRegisteredBinding;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsTertiaryButton;
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragmentInflater;

/**
 * Binds layout/orders_details_fragment (an order's details): its root and the child views the screen
 * reaches, found by OrdersDetailsFragmentInflater, which makes it.
 */
public final class OrdersDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ComposeView barcodeLayout;

  @NonNull
  public final View btnGrayLine;

  @NonNull
  public final PdsButton buttonRepeatOrder;

  @NonNull
  public final PdsTertiaryButton cancelOrderBt;

  @NonNull
  public final FrameLayout cancelOrderLayout;

  @NonNull
  public final PdsTertiaryButton changePaymentType;

  @NonNull
  public final ConstraintLayout clDigital;

  @NonNull
  public final ConstraintLayout clReceiver;

  @NonNull
  public final ConstraintLayout clUnfinishedOrder;

  @NonNull
  public final ComposeView cvCertificate;

  @NonNull
  public final ComposeView cvProducts;

  @NonNull
  public final ComposeView cvUnfinishedOrderReminder;

  @NonNull
  public final ComposeView delivery;

  @NonNull
  public final PdsTertiaryButton downloadReceiptBt;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final AppCompatImageView ivPaid;

  @NonNull
  public final AppCompatImageView ivPaymentTypeIcon;

  @NonNull
  public final AppCompatImageView ivReceiverIcon;

  @NonNull
  public final NestedScrollView nestedScrollMain;

  @NonNull
  public final ConstraintLayout orderDetailsPromotion;

  @NonNull
  public final PdsButton payBtn;

  @NonNull
  public final LinearLayout prePaymentContainer;

  @NonNull
  public final TextView prePaymentPrice;

  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final ButtonBinding promotionAvailable;

  @NonNull
  public final PromotionRegisteredBinding promotionInvalid;

  @NonNull
  public final ButtonTextBinding promotionRegistered;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final RecyclerView rvStatuses;

  @NonNull
  public final ComposeView shippingComposeView;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvDeliveryAmount;

  @NonNull
  public final TextView tvDigital;

  @NonNull
  public final TextView tvDigitalText;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final TextView tvGiftCard;

  @NonNull
  public final TextView tvGiftCardAmount;

  @NonNull
  public final TextView tvLoanText;

  @NonNull
  public final TextView tvLoanTitle;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvPaymentTypeText;

  @NonNull
  public final TextView tvProductsAmount;

  @NonNull
  public final TextView tvProductsCount;

  @NonNull
  public final TextView tvProductsCountText;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvReceiverFirstname;

  @NonNull
  public final TextView tvReceiverPhone;

  @NonNull
  public final TextView tvTechnoBonus;

  @NonNull
  public final TextView tvTechnoBonusAmount;

  @NonNull
  private final ConstraintLayout rootView;

  public OrdersDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView barcodeLayout,
      @NonNull View btnGrayLine,
      @NonNull PdsButton buttonRepeatOrder,
      @NonNull PdsTertiaryButton cancelOrderBt,
      @NonNull FrameLayout cancelOrderLayout,
      @NonNull PdsTertiaryButton changePaymentType,
      @NonNull ConstraintLayout clDigital,
      @NonNull ConstraintLayout clReceiver,
      @NonNull ConstraintLayout clUnfinishedOrder,
      @NonNull ComposeView cvCertificate,
      @NonNull ComposeView cvProducts,
      @NonNull ComposeView cvUnfinishedOrderReminder,
      @NonNull ComposeView delivery,
      @NonNull PdsTertiaryButton downloadReceiptBt,
      @NonNull AppCompatImageView ivDone,
      @NonNull AppCompatImageView ivPaid,
      @NonNull AppCompatImageView ivPaymentTypeIcon,
      @NonNull AppCompatImageView ivReceiverIcon,
      @NonNull NestedScrollView nestedScrollMain,
      @NonNull ConstraintLayout orderDetailsPromotion,
      @NonNull PdsButton payBtn,
      @NonNull LinearLayout prePaymentContainer,
      @NonNull TextView prePaymentPrice,
      @NonNull ConstraintLayout progressView,
      @NonNull ButtonBinding promotionAvailable,
      @NonNull PromotionRegisteredBinding promotionInvalid,
      @NonNull ButtonTextBinding promotionRegistered,
      @NonNull RecyclerView rvProducts,
      @NonNull RecyclerView rvStatuses,
      @NonNull ComposeView shippingComposeView,
      @NonNull ComposeView toolbar,
      @NonNull TextView tvCreatedDate,
      @NonNull TextView tvDeliveryAmount,
      @NonNull TextView tvDigital,
      @NonNull TextView tvDigitalText,
      @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountAmount,
      @NonNull TextView tvDone,
      @NonNull TextView tvGift,
      @NonNull TextView tvGiftAmount,
      @NonNull TextView tvGiftCard,
      @NonNull TextView tvGiftCardAmount,
      @NonNull TextView tvLoanText,
      @NonNull TextView tvLoanTitle,
      @NonNull TextView tvPaymentType,
      @NonNull TextView tvPaymentTypeText,
      @NonNull TextView tvProductsAmount,
      @NonNull TextView tvProductsCount,
      @NonNull TextView tvProductsCountText,
      @NonNull TextView tvReceiver,
      @NonNull TextView tvReceiverFirstname,
      @NonNull TextView tvReceiverPhone,
      @NonNull TextView tvTechnoBonus,
      @NonNull TextView tvTechnoBonusAmount) {
    this.rootView = rootView;
    this.barcodeLayout = barcodeLayout;
    this.btnGrayLine = btnGrayLine;
    this.buttonRepeatOrder = buttonRepeatOrder;
    this.cancelOrderBt = cancelOrderBt;
    this.cancelOrderLayout = cancelOrderLayout;
    this.changePaymentType = changePaymentType;
    this.clDigital = clDigital;
    this.clReceiver = clReceiver;
    this.clUnfinishedOrder = clUnfinishedOrder;
    this.cvCertificate = cvCertificate;
    this.cvProducts = cvProducts;
    this.cvUnfinishedOrderReminder = cvUnfinishedOrderReminder;
    this.delivery = delivery;
    this.downloadReceiptBt = downloadReceiptBt;
    this.ivDone = ivDone;
    this.ivPaid = ivPaid;
    this.ivPaymentTypeIcon = ivPaymentTypeIcon;
    this.ivReceiverIcon = ivReceiverIcon;
    this.nestedScrollMain = nestedScrollMain;
    this.orderDetailsPromotion = orderDetailsPromotion;
    this.payBtn = payBtn;
    this.prePaymentContainer = prePaymentContainer;
    this.prePaymentPrice = prePaymentPrice;
    this.progressView = progressView;
    this.promotionAvailable = promotionAvailable;
    this.promotionInvalid = promotionInvalid;
    this.promotionRegistered = promotionRegistered;
    this.rvProducts = rvProducts;
    this.rvStatuses = rvStatuses;
    this.shippingComposeView = shippingComposeView;
    this.toolbar = toolbar;
    this.tvCreatedDate = tvCreatedDate;
    this.tvDeliveryAmount = tvDeliveryAmount;
    this.tvDigital = tvDigital;
    this.tvDigitalText = tvDigitalText;
    this.tvDiscount = tvDiscount;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvDone = tvDone;
    this.tvGift = tvGift;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftCard = tvGiftCard;
    this.tvGiftCardAmount = tvGiftCardAmount;
    this.tvLoanText = tvLoanText;
    this.tvLoanTitle = tvLoanTitle;
    this.tvPaymentType = tvPaymentType;
    this.tvPaymentTypeText = tvPaymentTypeText;
    this.tvProductsAmount = tvProductsAmount;
    this.tvProductsCount = tvProductsCount;
    this.tvProductsCountText = tvProductsCountText;
    this.tvReceiver = tvReceiver;
    this.tvReceiverFirstname = tvReceiverFirstname;
    this.tvReceiverPhone = tvReceiverPhone;
    this.tvTechnoBonus = tvTechnoBonus;
    this.tvTechnoBonusAmount = tvTechnoBonusAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return OrdersDetailsFragmentInflater.INSTANCE.invoke(inflater, parent, attachToParent);
  }
}
