/*
 * Navigates from checkout to order detail when an order event arrives, choosing arguments by
 * payment type. Card-like types request a web view, cash requests a success page, and any other
 * type passes none.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import events.Event2
import formatting.numberToStringOrNull
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.mobile.R
import app.order.models.OrderDetailsEntity

/**
 * Navigates to order detail screen based on payment type.
 */
class PaymentNavigationObserver(
    private val fragment: OnePageCheckoutFragment,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        ((value as Event2<*>).getContentIfNotHandled() as OrderDetailsEntity?)?.let { entity ->
            val payment = entity.order.payment
            // A missing payment leaves the type null, which matches no case and gives empty
            // arguments.
            val paymentType = payment?.type

            // Kaspi QR counts as a card type here, so it also opens the web view.
            val isCardPayment = paymentType == Payment.Type.EPAY_CARD.value ||
                paymentType == Payment.Type.SBERPAY_CARD.value ||
                paymentType == Payment.Type.ONE_VISION_CARD.value ||
                paymentType == Payment.Type.PAYBOX_CARD.value ||
                paymentType == Payment.Type.SYRAREN_CARD.value ||
                paymentType == Payment.Type.KASPI_QR.value ||
                paymentType == Payment.Type.IOKA_CARD_PAYMENT.value

            val args = when {
                // A null order id puts a null orderId in the bundle instead of calling the
                // formatter.
                isCardPayment -> bundleOf(
                    "orderId" to entity.order.id?.let { numberToStringOrNull(it) },
                    "openWebView" to true,
                )
                paymentType == Payment.Type.CASH.value -> bundleOf(
                    "orderId" to numberToStringOrNull(entity.order.id),
                    "openSuccessPage" to true,
                )
                else -> bundleOf()
            }

            // Navigates through the controller of the third ancestor fragment, and if any of the
            // three parents is missing, nothing happens.
            fragment.parentFragment?.parentFragment?.parentFragment?.findNavController()?.navigate(
                R.id.action_checkoutMainFragment_to_orderDetailFragment,
                args
            )
        }
    }
}
