/*
 * Starts order placement for the selected payment method when a Unit event arrives. It picks a
 * handler by comparing the method's code with PaymentMethodCodes. Nothing runs unless
 * getContentIfNotHandled yields content.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.navigation.fragment.findNavController
import events.Event
import kz.lanvotia.checkout.domain.models.PaymentMethodCodes
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import result.Result2

internal class OnePageCheckoutFragmentSetupObservers6(
    private val fragment: OnePageCheckoutFragment
) : (Event<Unit>) -> Unit {
    override fun invoke(event: Event<Unit>) {
        if (event.getContentIfNotHandled() != null) {
            // A null payment method gives a null code, which matches no branch, so nothing
            // happens.
            val paymentMethod = fragment.onePageViewModel.paymentMethodState.value
            val code = paymentMethod?.code
            if (code == PaymentMethodCodes.CASH_PAYMENT.code) {
                // Cash and Kaspi QR set order creation to Loading before their handler runs, while
                // the Google Pay and card branches leave that state as it is.
                fragment.onePageViewModel.orderCreationState.value = Result2.Loading(Unit)
                OrderCreationCallback(fragment).invoke()
            } else if (code == PaymentMethodCodes.KASPI_QR_PAYMENT.code) {
                fragment.onePageViewModel.orderCreationState.value = Result2.Loading(Unit)
                HandleOrderCreationKaspiQr(fragment).invoke()
            } else if (code == PaymentMethodCodes.LOAN_INSTALLMENT_PAYMENT.code) {
                // The bank statement load is requested before the sheet opens, and
                // LoadBankStatement1 gets the same sheet state it is shown with.
                fragment.onePageViewModel.loadBankStatement()
                val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                fragment.showBottomSheet(sheetState) {
                    LoadBankStatement1(fragment, sheetState)()
                }
            } else if (code == PaymentMethodCodes.GOOGLE_PAY_PAYMENT.code) {
                HandleOrderCreationGooglePay(fragment).invoke()
            } else if (code == PaymentMethodCodes.CARD_PAYMENT.code) {
                HandleOrderCreationCardPayment(fragment).invoke()
            } else if (code == PaymentMethodCodes.CARD_PAYMENT.code + "prepayment") {
                HandleOrderCreationPrePayment(fragment).invoke()
            } else if (code == PaymentMethodCodes.TECHNO_INSTALLMENT.code) {
                // Techno installment only opens the info dialog and starts no order handler.
                fragment.findNavController().navigate(R.id.elneDorInfoBottomDialogFragment)
            }
        }
    }
}
