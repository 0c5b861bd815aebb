/*
 * Inflates the order details screen layout and builds its OrdersDetailsFragmentBinding by hand,
 * without reflection. The single invoke method inflates the layout and attaches it to the parent
 * if asked. It then resolves every required child view by ID in a fixed sequence and casts each
 * one to its expected widget type. Last, it passes a chosen subset of those views to the binding
 * constructor in positional order. The three promotion blocks are included sub-layouts whose own
 * children are looked up under the block's root instead of the screen root. A missing ID stops
 * inflation through missingView, a wrong widget type stops it with a ClassCastException, and the
 * object keeps no state between calls.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonBinding
import app.binding.ButtonTextBinding
import app.binding.PromotionRegisteredBinding
import callbacks.ViewTypeMatcher
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.OrdersDetailsFragmentBinding
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.PdsTertiaryButton
import androidx.viewbinding.ViewBindings

/**
 * A stateless singleton, so the same instance can serve every caller; each invoke builds a new
 * view tree and a new binding, and nothing is cached between calls.
 */
@Suppress("all")
internal object OrdersDetailsFragmentInflater : ViewTypeMatcher<LayoutInflater, ViewGroup?, Boolean, OrdersDetailsFragmentBinding> {
  /**
   * p0 inflates the layout, p1 is the optional parent that supplies layout params, and p2 says
   * whether to attach the result to p1; the returned binding always wraps the inflated root, never
   * p1.
   */
  override fun invoke(
    p0: LayoutInflater,
    p1: ViewGroup?,
    p2: Boolean,
  ): OrdersDetailsFragmentBinding {
    // attachToRoot is always false here because inflate with true returns the parent rather than
    // the inflated view, which would break the child lookups and the ConstraintLayout cast of root
    // further down.
    val root = p0.inflate(R.layout.orders_details_fragment, p1, false)
    // Precondition: when p2 is true, p1 must be non-null or the !! throws before any lookup.
    // Attaching happens before the lookups, so if a later lookup throws, the inflated view has
    // already been added to p1.
    if(p2) p1!!.addView(root)
    // Every view below follows the same three steps: take the generated ID, search for it under
    // root, then cast it to the widget class the binding expects.
    val syraRenCvId = R.id.airba_pay_cv
    // missingView returns Nothing, so the elvis expression keeps the type View and the code after
    // it never sees null; the first absent ID in this sequence ends the whole call.
    val syraRenCvView = ViewBindings.findChildViewById<View>(root, syraRenCvId) ?: missingView(root, syraRenCvId)
    // The as cast throws ClassCastException when the layout declares a different class, so the
    // layout and this code must agree on ComposeView for this ID.
    val syraRenCv: ComposeView = (syraRenCvView as ComposeView)
    val barcodeLayoutId = R.id.barcode_layout
    val barcodeLayoutView = ViewBindings.findChildViewById<View>(root, barcodeLayoutId) ?: missingView(root, barcodeLayoutId)
    val barcodeLayout: ComposeView = (barcodeLayoutView as ComposeView)
    val btnGrayLineId = R.id.btn_gray_line
    val btnGrayLineView = ViewBindings.findChildViewById<View>(root, btnGrayLineId) ?: missingView(root, btnGrayLineId)
    // A cast to View cannot fail, so for this ID and the other plain View lines only the presence
    // check can stop inflation.
    val btnGrayLine: View = (btnGrayLineView as View)
    val buttonGrayLineId = R.id.button_gray_line
    val buttonGrayLineView = ViewBindings.findChildViewById<View>(root, buttonGrayLineId) ?: missingView(root, buttonGrayLineId)
    val buttonGrayLine: View = (buttonGrayLineView as View)
    val buttonRepeatOrderId = R.id.button_repeat_order
    val buttonRepeatOrderView = ViewBindings.findChildViewById<View>(root, buttonRepeatOrderId) ?: missingView(root, buttonRepeatOrderId)
    // The layout must declare PdsButton or a subclass here; the same rule holds for pay_btn and
    // participate below.
    val buttonRepeatOrder: PdsButton = (buttonRepeatOrderView as PdsButton)
    val cancelOrderBtId = R.id.cancelOrderBt
    val cancelOrderBtView = ViewBindings.findChildViewById<View>(root, cancelOrderBtId) ?: missingView(root, cancelOrderBtId)
    // cancelOrderBt, change_payment_type and download_receipt_bt must all be PdsTertiaryButton, a
    // different class from the PdsButton used for the repeat-order and pay buttons.
    val cancelOrderBt: PdsTertiaryButton = (cancelOrderBtView as PdsTertiaryButton)
    val cancelOrderLayoutId = R.id.cancelOrderLayout
    val cancelOrderLayoutView = ViewBindings.findChildViewById<View>(root, cancelOrderLayoutId) ?: missingView(root, cancelOrderLayoutId)
    val cancelOrderLayout: FrameLayout = (cancelOrderLayoutView as FrameLayout)
    val changePaymentTypeId = R.id.change_payment_type
    val changePaymentTypeView = ViewBindings.findChildViewById<View>(root, changePaymentTypeId) ?: missingView(root, changePaymentTypeId)
    val changePaymentType: PdsTertiaryButton = (changePaymentTypeView as PdsTertiaryButton)
    val clDigitalId = R.id.cl_digital
    val clDigitalView = ViewBindings.findChildViewById<View>(root, clDigitalId) ?: missingView(root, clDigitalId)
    val clDigital: ConstraintLayout = (clDigitalView as ConstraintLayout)
    val clPaymentId = R.id.cl_payment
    val clPaymentView = ViewBindings.findChildViewById<View>(root, clPaymentId) ?: missingView(root, clPaymentId)
    val clPayment: ConstraintLayout = (clPaymentView as ConstraintLayout)
    val clPaymentTypeInfoId = R.id.cl_payment_type_info
    val clPaymentTypeInfoView = ViewBindings.findChildViewById<View>(root, clPaymentTypeInfoId) ?: missingView(root, clPaymentTypeInfoId)
    val clPaymentTypeInfo: ConstraintLayout = (clPaymentTypeInfoView as ConstraintLayout)
    val clProductsId = R.id.cl_products
    val clProductsView = ViewBindings.findChildViewById<View>(root, clProductsId) ?: missingView(root, clProductsId)
    val clProducts: ConstraintLayout = (clProductsView as ConstraintLayout)
    val clReceiverId = R.id.cl_receiver
    val clReceiverView = ViewBindings.findChildViewById<View>(root, clReceiverId) ?: missingView(root, clReceiverId)
    val clReceiver: ConstraintLayout = (clReceiverView as ConstraintLayout)
    val clReorderId = R.id.cl_reorder
    val clReorderView = ViewBindings.findChildViewById<View>(root, clReorderId) ?: missingView(root, clReorderId)
    // Unlike the other cl_ IDs, cl_reorder is cast to FrameLayout, so changing its container type
    // in the layout means changing this cast as well.
    val clReorder: FrameLayout = (clReorderView as FrameLayout)
    val clShippingId = R.id.cl_shipping
    val clShippingView = ViewBindings.findChildViewById<View>(root, clShippingId) ?: missingView(root, clShippingId)
    val clShipping: ConstraintLayout = (clShippingView as ConstraintLayout)
    val clStatusInfoId = R.id.cl_status_info
    val clStatusInfoView = ViewBindings.findChildViewById<View>(root, clStatusInfoId) ?: missingView(root, clStatusInfoId)
    val clStatusInfo: ConstraintLayout = (clStatusInfoView as ConstraintLayout)
    val clStatusesId = R.id.cl_statuses
    val clStatusesView = ViewBindings.findChildViewById<View>(root, clStatusesId) ?: missingView(root, clStatusesId)
    val clStatuses: ConstraintLayout = (clStatusesView as ConstraintLayout)
    val clUnfinishedOrderId = R.id.cl_unfinished_order
    val clUnfinishedOrderView = ViewBindings.findChildViewById<View>(root, clUnfinishedOrderId) ?: missingView(root, clUnfinishedOrderId)
    val clUnfinishedOrder: ConstraintLayout = (clUnfinishedOrderView as ConstraintLayout)
    val clUnfinishedOrderReminderId = R.id.cl_unfinished_order_reminder
    val clUnfinishedOrderReminderView = ViewBindings.findChildViewById<View>(root, clUnfinishedOrderReminderId) ?: missingView(root, clUnfinishedOrderReminderId)
    val clUnfinishedOrderReminder: ConstraintLayout = (clUnfinishedOrderReminderView as ConstraintLayout)
    val cvCertificateId = R.id.cv_certificate
    val cvCertificateView = ViewBindings.findChildViewById<View>(root, cvCertificateId) ?: missingView(root, cvCertificateId)
    val cvCertificate: ComposeView = (cvCertificateView as ComposeView)
    val cvProductsId = R.id.cv_products
    val cvProductsView = ViewBindings.findChildViewById<View>(root, cvProductsId) ?: missingView(root, cvProductsId)
    val cvProducts: ComposeView = (cvProductsView as ComposeView)
    val cvUnfinishedOrderReminderId = R.id.cv_unfinished_order_reminder
    val cvUnfinishedOrderReminderView = ViewBindings.findChildViewById<View>(root, cvUnfinishedOrderReminderId) ?: missingView(root, cvUnfinishedOrderReminderId)
    val cvUnfinishedOrderReminder: ComposeView = (cvUnfinishedOrderReminderView as ComposeView)
    val deliveryId = R.id.delivery
    val deliveryView = ViewBindings.findChildViewById<View>(root, deliveryId) ?: missingView(root, deliveryId)
    val delivery: ComposeView = (deliveryView as ComposeView)
    val dividerTopId = R.id.divider_top
    val dividerTopView = ViewBindings.findChildViewById<View>(root, dividerTopId) ?: missingView(root, dividerTopId)
    val dividerTop: View = (dividerTopView as View)
    val downloadReceiptBtId = R.id.download_receipt_bt
    val downloadReceiptBtView = ViewBindings.findChildViewById<View>(root, downloadReceiptBtId) ?: missingView(root, downloadReceiptBtId)
    val downloadReceiptBt: PdsTertiaryButton = (downloadReceiptBtView as PdsTertiaryButton)
    val flProductsId = R.id.fl_products
    val flProductsView = ViewBindings.findChildViewById<View>(root, flProductsId) ?: missingView(root, flProductsId)
    val flProducts: FrameLayout = (flProductsView as FrameLayout)
    val grayLineId = R.id.gray_line
    val grayLineView = ViewBindings.findChildViewById<View>(root, grayLineId) ?: missingView(root, grayLineId)
    val grayLine: View = (grayLineView as View)
    val imgId = R.id.img
    val imgView = ViewBindings.findChildViewById<View>(root, imgId) ?: missingView(root, imgId)
    val img: AppCompatImageView = (imgView as AppCompatImageView)
    val ivDigitalTypeIconId = R.id.iv_digital_type_icon
    val ivDigitalTypeIconView = ViewBindings.findChildViewById<View>(root, ivDigitalTypeIconId) ?: missingView(root, ivDigitalTypeIconId)
    val ivDigitalTypeIcon: AppCompatImageView = (ivDigitalTypeIconView as AppCompatImageView)
    val ivDoneId = R.id.iv_done
    val ivDoneView = ViewBindings.findChildViewById<View>(root, ivDoneId) ?: missingView(root, ivDoneId)
    val ivDone: AppCompatImageView = (ivDoneView as AppCompatImageView)
    val ivPaidId = R.id.iv_paid
    val ivPaidView = ViewBindings.findChildViewById<View>(root, ivPaidId) ?: missingView(root, ivPaidId)
    val ivPaid: AppCompatImageView = (ivPaidView as AppCompatImageView)
    val ivPaymentTypeIconId = R.id.iv_payment_type_icon
    val ivPaymentTypeIconView = ViewBindings.findChildViewById<View>(root, ivPaymentTypeIconId) ?: missingView(root, ivPaymentTypeIconId)
    val ivPaymentTypeIcon: AppCompatImageView = (ivPaymentTypeIconView as AppCompatImageView)
    val ivReceiverIconId = R.id.iv_receiver_icon
    val ivReceiverIconView = ViewBindings.findChildViewById<View>(root, ivReceiverIconId) ?: missingView(root, ivReceiverIconId)
    val ivReceiverIcon: AppCompatImageView = (ivReceiverIconView as AppCompatImageView)
    val nestedScrollMainId = R.id.nested_scroll_main
    val nestedScrollMainView = ViewBindings.findChildViewById<View>(root, nestedScrollMainId) ?: missingView(root, nestedScrollMainId)
    // The scroll container is resolved like any other child; it is a descendant of root and not
    // the root itself, which is cast separately.
    val nestedScrollMain: NestedScrollView = (nestedScrollMainView as NestedScrollView)
    // With attachToRoot false, root is the layout's top view, so the layout's top element must be
    // a ConstraintLayout. The check runs midway, after all earlier lookups have already passed.
    val rootLayout = (root as ConstraintLayout)
    val orderDetailsPromotionId = R.id.order_details_promotion
    val orderDetailsPromotionView = ViewBindings.findChildViewById<View>(root, orderDetailsPromotionId) ?: missingView(root, orderDetailsPromotionId)
    val orderDetailsPromotion: ConstraintLayout = (orderDetailsPromotionView as ConstraintLayout)
    val payBtnId = R.id.pay_btn
    val payBtnView = ViewBindings.findChildViewById<View>(root, payBtnId) ?: missingView(root, payBtnId)
    val payBtn: PdsButton = (payBtnView as PdsButton)
    val prePaymentContainerId = R.id.prePaymentContainer
    val prePaymentContainerView = ViewBindings.findChildViewById<View>(root, prePaymentContainerId) ?: missingView(root, prePaymentContainerId)
    // prePaymentContainer must be a LinearLayout, and prePaymentPrice below must be a TextView;
    // both are passed to the binding.
    val prePaymentContainer: LinearLayout = (prePaymentContainerView as LinearLayout)
    val prePaymentPriceId = R.id.prePaymentPrice
    val prePaymentPriceView = ViewBindings.findChildViewById<View>(root, prePaymentPriceId) ?: missingView(root, prePaymentPriceId)
    val prePaymentPrice: TextView = (prePaymentPriceView as TextView)
    val progressBarId = R.id.progress_bar
    val progressBarView = ViewBindings.findChildViewById<View>(root, progressBarId) ?: missingView(root, progressBarId)
    val progressBar: ProgressBar = (progressBarView as ProgressBar)
    val progressViewId = R.id.progress_view
    val progressViewView = ViewBindings.findChildViewById<View>(root, progressViewId) ?: missingView(root, progressViewId)
    val progressView: ConstraintLayout = (progressViewView as ConstraintLayout)
    val promotionAvailableId = R.id.promotion_available
    val promotionAvailableView = ViewBindings.findChildViewById<View>(root, promotionAvailableId) ?: missingView(root, promotionAvailableId)
    // The include's root is kept as a plain View for now, because its children are looked up under
    // it first; the ConstraintLayout cast is deferred to the ButtonBinding construction.
    val promotionAvailableRoot = promotionAvailableView
    val participateId = R.id.participate
    // The search is scoped to promotionAvailableRoot, so participate is taken from inside this
    // block even if another part of the screen reuses the same ID.
    val participateView = ViewBindings.findChildViewById<View>(promotionAvailableRoot, participateId) ?: missingView(promotionAvailableRoot, participateId)
    val participate: PdsButton = (participateView as PdsButton)
    val tvPromotionDescriptionId = R.id.tv_promotion_description
    // The description and title are only required to exist; they are never cast, and ButtonBinding
    // receives just the block root and the participate button.
    val tvPromotionDescriptionView = ViewBindings.findChildViewById<View>(promotionAvailableRoot, tvPromotionDescriptionId) ?: missingView(promotionAvailableRoot, tvPromotionDescriptionId)
    val tvPromotionTitleId = R.id.tv_promotion_title
    val tvPromotionTitleView = ViewBindings.findChildViewById<View>(promotionAvailableRoot, tvPromotionTitleId) ?: missingView(promotionAvailableRoot, tvPromotionTitleId)
    // ButtonBinding takes the root and the button in that order; the cast here throws if the
    // included layout's top element is not a ConstraintLayout.
    val promotionAvailable = ButtonBinding((promotionAvailableRoot as ConstraintLayout), participate)
    val promotionInvalidId = R.id.promotion_invalid
    val promotionInvalidView = ViewBindings.findChildViewById<View>(root, promotionInvalidId) ?: missingView(root, promotionInvalidId)
    // Unlike its two sibling blocks, promotion_invalid has its children resolved inside
    // PromotionRegisteredBinding.bind instead of inline, and the resulting binding is passed on as
    // is.
    val promotionInvalid = PromotionRegisteredBinding.bind(promotionInvalidView)
    val promotionRegisteredId = R.id.promotion_registered
    val promotionRegisteredView = ViewBindings.findChildViewById<View>(root, promotionRegisteredId) ?: missingView(root, promotionRegisteredId)
    // Same scoping as promotion_available: the children of promotion_registered are searched only
    // under this block's root.
    val promotionRegisteredRoot = promotionRegisteredView
    val detailId = R.id.detail
    val detailView = ViewBindings.findChildViewById<View>(promotionRegisteredRoot, detailId) ?: missingView(promotionRegisteredRoot, detailId)
    // The class is written fully qualified because android.widget.Button is not imported; the
    // layout must declare Button or a subclass for detail.
    val detail: android.widget.Button = (detailView as android.widget.Button)
    val tvPromotionWithEmojiId = R.id.tv_promotion_with_emoji
    val tvPromotionWithEmojiView = ViewBindings.findChildViewById<View>(promotionRegisteredRoot, tvPromotionWithEmojiId) ?: missingView(promotionRegisteredRoot, tvPromotionWithEmojiId)
    val tvPromotionWithEmoji: TextView = (tvPromotionWithEmojiView as TextView)
    // ButtonTextBinding takes the root, button and text view positionally, so swapping detail and
    // tvPromotionWithEmoji would not compile, because their types differ.
    val promotionRegistered = ButtonTextBinding((promotionRegisteredRoot as ConstraintLayout), detail, tvPromotionWithEmoji)
    val recommendationsViewId = R.id.recommendationsView
    val recommendationsViewView = ViewBindings.findChildViewById<View>(root, recommendationsViewId) ?: missingView(root, recommendationsViewId)
    val recommendationsView: ComposeView = (recommendationsViewView as ComposeView)
    val rvProductsId = R.id.rv_products
    val rvProductsView = ViewBindings.findChildViewById<View>(root, rvProductsId) ?: missingView(root, rvProductsId)
    val rvProducts: RecyclerView = (rvProductsView as RecyclerView)
    val rvStatusesId = R.id.rv_statuses
    val rvStatusesView = ViewBindings.findChildViewById<View>(root, rvStatusesId) ?: missingView(root, rvStatusesId)
    val rvStatuses: RecyclerView = (rvStatusesView as RecyclerView)
    val shippingComposeViewId = R.id.shippingComposeView
    val shippingComposeViewView = ViewBindings.findChildViewById<View>(root, shippingComposeViewId) ?: missingView(root, shippingComposeViewId)
    val shippingComposeView: ComposeView = (shippingComposeViewView as ComposeView)
    val toolbarId = R.id.toolbar
    val toolbarView = ViewBindings.findChildViewById<View>(root, toolbarId) ?: missingView(root, toolbarId)
    val toolbar: ComposeView = (toolbarView as ComposeView)
    val tvCreatedDateId = R.id.tv_created_date
    val tvCreatedDateView = ViewBindings.findChildViewById<View>(root, tvCreatedDateId) ?: missingView(root, tvCreatedDateId)
    val tvCreatedDate: TextView = (tvCreatedDateView as TextView)
    val tvDeliveryId = R.id.tv_delivery
    // tv_delivery is only required to exist and is never cast; tv_digital_title and
    // tv_products_old_price further down follow the same presence-only pattern.
    val tvDeliveryView = ViewBindings.findChildViewById<View>(root, tvDeliveryId) ?: missingView(root, tvDeliveryId)
    val tvDeliveryAmountId = R.id.tv_delivery_amount
    val tvDeliveryAmountView = ViewBindings.findChildViewById<View>(root, tvDeliveryAmountId) ?: missingView(root, tvDeliveryAmountId)
    val tvDeliveryAmount: TextView = (tvDeliveryAmountView as TextView)
    val tvDigitalId = R.id.tv_digital
    val tvDigitalView = ViewBindings.findChildViewById<View>(root, tvDigitalId) ?: missingView(root, tvDigitalId)
    val tvDigital: TextView = (tvDigitalView as TextView)
    val tvDigitalTextId = R.id.tv_digital_text
    val tvDigitalTextView = ViewBindings.findChildViewById<View>(root, tvDigitalTextId) ?: missingView(root, tvDigitalTextId)
    val tvDigitalText: TextView = (tvDigitalTextView as TextView)
    val tvDigitalTitleId = R.id.tv_digital_title
    // Presence-only lookup: the view is required in the layout but neither cast nor passed to the
    // binding.
    val tvDigitalTitleView = ViewBindings.findChildViewById<View>(root, tvDigitalTitleId) ?: missingView(root, tvDigitalTitleId)
    val tvDiscountId = R.id.tv_discount
    val tvDiscountView = ViewBindings.findChildViewById<View>(root, tvDiscountId) ?: missingView(root, tvDiscountId)
    val tvDiscount: TextView = (tvDiscountView as TextView)
    val tvDiscountAmountId = R.id.tv_discount_amount
    val tvDiscountAmountView = ViewBindings.findChildViewById<View>(root, tvDiscountAmountId) ?: missingView(root, tvDiscountAmountId)
    val tvDiscountAmount: TextView = (tvDiscountAmountView as TextView)
    val tvDoneId = R.id.tv_done
    val tvDoneView = ViewBindings.findChildViewById<View>(root, tvDoneId) ?: missingView(root, tvDoneId)
    val tvDone: TextView = (tvDoneView as TextView)
    val tvGiftId = R.id.tv_gift
    val tvGiftView = ViewBindings.findChildViewById<View>(root, tvGiftId) ?: missingView(root, tvGiftId)
    val tvGift: TextView = (tvGiftView as TextView)
    val tvGiftAmountId = R.id.tv_gift_amount
    val tvGiftAmountView = ViewBindings.findChildViewById<View>(root, tvGiftAmountId) ?: missingView(root, tvGiftAmountId)
    val tvGiftAmount: TextView = (tvGiftAmountView as TextView)
    val tvGiftCardId = R.id.tv_gift_card
    val tvGiftCardView = ViewBindings.findChildViewById<View>(root, tvGiftCardId) ?: missingView(root, tvGiftCardId)
    val tvGiftCard: TextView = (tvGiftCardView as TextView)
    val tvGiftCardAmountId = R.id.tv_gift_card_amount
    val tvGiftCardAmountView = ViewBindings.findChildViewById<View>(root, tvGiftCardAmountId) ?: missingView(root, tvGiftCardAmountId)
    val tvGiftCardAmount: TextView = (tvGiftCardAmountView as TextView)
    val tvLoanTextId = R.id.tv_loan_text
    val tvLoanTextView = ViewBindings.findChildViewById<View>(root, tvLoanTextId) ?: missingView(root, tvLoanTextId)
    val tvLoanText: TextView = (tvLoanTextView as TextView)
    val tvLoanTitleId = R.id.tv_loan_title
    val tvLoanTitleView = ViewBindings.findChildViewById<View>(root, tvLoanTitleId) ?: missingView(root, tvLoanTitleId)
    val tvLoanTitle: TextView = (tvLoanTitleView as TextView)
    val tvPaymentTypeId = R.id.tv_payment_type
    val tvPaymentTypeView = ViewBindings.findChildViewById<View>(root, tvPaymentTypeId) ?: missingView(root, tvPaymentTypeId)
    val tvPaymentType: TextView = (tvPaymentTypeView as TextView)
    val tvPaymentTypeTextId = R.id.tv_payment_type_text
    val tvPaymentTypeTextView = ViewBindings.findChildViewById<View>(root, tvPaymentTypeTextId) ?: missingView(root, tvPaymentTypeTextId)
    val tvPaymentTypeText: TextView = (tvPaymentTypeTextView as TextView)
    val tvProductsAmountId = R.id.tv_products_amount
    val tvProductsAmountView = ViewBindings.findChildViewById<View>(root, tvProductsAmountId) ?: missingView(root, tvProductsAmountId)
    val tvProductsAmount: TextView = (tvProductsAmountView as TextView)
    val tvProductsCountId = R.id.tv_products_count
    val tvProductsCountView = ViewBindings.findChildViewById<View>(root, tvProductsCountId) ?: missingView(root, tvProductsCountId)
    val tvProductsCount: TextView = (tvProductsCountView as TextView)
    val tvProductsCountTextId = R.id.tv_products_count_text
    val tvProductsCountTextView = ViewBindings.findChildViewById<View>(root, tvProductsCountTextId) ?: missingView(root, tvProductsCountTextId)
    val tvProductsCountText: TextView = (tvProductsCountTextView as TextView)
    val tvProductsOldPriceId = R.id.tv_products_old_price
    // Presence-only lookup like tv_delivery: a missing tv_products_old_price still stops
    // inflation, but the view is not exposed.
    val tvProductsOldPriceView = ViewBindings.findChildViewById<View>(root, tvProductsOldPriceId) ?: missingView(root, tvProductsOldPriceId)
    val tvReceiverId = R.id.tv_receiver
    val tvReceiverView = ViewBindings.findChildViewById<View>(root, tvReceiverId) ?: missingView(root, tvReceiverId)
    val tvReceiver: TextView = (tvReceiverView as TextView)
    val tvReceiverFirstnameId = R.id.tv_receiver_firstname
    val tvReceiverFirstnameView = ViewBindings.findChildViewById<View>(root, tvReceiverFirstnameId) ?: missingView(root, tvReceiverFirstnameId)
    val tvReceiverFirstname: TextView = (tvReceiverFirstnameView as TextView)
    val tvReceiverPhoneId = R.id.tv_receiver_phone
    val tvReceiverPhoneView = ViewBindings.findChildViewById<View>(root, tvReceiverPhoneId) ?: missingView(root, tvReceiverPhoneId)
    val tvReceiverPhone: TextView = (tvReceiverPhoneView as TextView)
    val tvTechnoBonusId = R.id.tv_techno_bonus
    val tvTechnoBonusView = ViewBindings.findChildViewById<View>(root, tvTechnoBonusId) ?: missingView(root, tvTechnoBonusId)
    val tvTechnoBonus: TextView = (tvTechnoBonusView as TextView)
    val tvTechnoBonusAmountId = R.id.tv_techno_bonus_amount
    val tvTechnoBonusAmountView = ViewBindings.findChildViewById<View>(root, tvTechnoBonusAmountId) ?: missingView(root, tvTechnoBonusAmountId)
    val tvTechnoBonusAmount: TextView = (tvTechnoBonusAmountView as TextView)
    val tvWaitForPaymentId = R.id.tv_wait_for_payment
    val tvWaitForPaymentView = ViewBindings.findChildViewById<View>(root, tvWaitForPaymentId) ?: missingView(root, tvWaitForPaymentId)
    val tvWaitForPayment: TextView = (tvWaitForPaymentView as TextView)
    // The binding constructor is positional, so the order here must match the parameter order of
    // OrdersDetailsFragmentBinding exactly. Several views found above, such as syraRenCv, barcode-free gray
    // lines, the cl_ containers, img, progressBar and recommendationsView, are looked up and
    // type-checked but not passed in. They still make inflation fail if they are missing or
    // mistyped.
    val binding = OrdersDetailsFragmentBinding(rootLayout, barcodeLayout, btnGrayLine,
        buttonRepeatOrder, cancelOrderBt, cancelOrderLayout, changePaymentType, clDigital,
        clReceiver, clUnfinishedOrder, cvCertificate,
        cvProducts, cvUnfinishedOrderReminder, delivery, downloadReceiptBt,
        ivDone, ivPaid, ivPaymentTypeIcon,
        ivReceiverIcon, nestedScrollMain, orderDetailsPromotion, payBtn, prePaymentContainer,
        prePaymentPrice, progressView, promotionAvailable, promotionInvalid, promotionRegistered, rvProducts,
        rvStatuses, shippingComposeView, toolbar, tvCreatedDate, tvDeliveryAmount, tvDigital,
        tvDigitalText, tvDiscount, tvDiscountAmount, tvDone, tvGift, tvGiftAmount, tvGiftCard,
        tvGiftCardAmount, tvLoanText, tvLoanTitle, tvPaymentType, tvPaymentTypeText, tvProductsAmount,
        tvProductsCount, tvProductsCountText, tvReceiver, tvReceiverFirstname, tvReceiverPhone,
        tvTechnoBonus, tvTechnoBonusAmount)
    // The binding's root is rootLayout. With p2 true it already sits inside p1; with p2 false the
    // caller must attach or return it, for example as a fragment's view.
    return binding
  }

  // Reports a required child view that could not be found under the given root.
  private fun missingView(root: View, viewId: Int): Nothing {
    // getResourceName gives the full name in package:type/entry form, for example
    // <package>:id/toolbar for R.id.toolbar. It runs only on this failure path, so successful
    // inflation makes no name lookups.
    val missingId = root.getResources().getResourceName(viewId)
    // For a missing toolbar the message reads "Missing required view with ID:
    // <package>:id/toolbar". Because lookups stop at the first failure, only the earliest missing
    // ID in invoke's order is ever reported, even if several are absent.
    throw NullPointerException("Missing required view with ID: ".plus(missingId))}
}
