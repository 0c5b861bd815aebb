/*
 * Handles the result of looking up existing elneDor applications. On success with at least one
 * application, the first one's order number goes into fragment.pendingPhone. An
 * ElneDorUnsignedOrderDialogFragment is then shown with ActiveApplicationsCallback as its
 * callback. An empty list or a failure shows no dialog.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import events.Event
import kz.lanvotia.mobile.model.checkout.elneDor.LoanCondition
import kz.lanvotia.mobile.model.checkout.elneDor.ElneDorApplication
import kz.lanvotia.mobile.screens.checkout.elneDor.common.ElneDorUnsignedOrderDialogFragment
import result.ApiResult
import timber.log.Timber

internal class OnePageCheckoutFragmentSetupObservers8(
    private val fragment: OnePageCheckoutFragment
) : (Event<ApiResult<List<ElneDorApplication>>>?) -> Unit {
    override fun invoke(event: Event<ApiResult<List<ElneDorApplication>>>?) {
        // A null event, or one already marked handled, returns before its content is read.
        if (event == null || event.handled) {
            return
        }
        val result = event.getContent() ?: return
        if (result is ApiResult.Success) {
            val list = result.value
            if (list.isNotEmpty()) {
                // Only the first application is used, and any others in the list are ignored.
                val application = list.first()
                fragment.installmentViewModel
                val applicationId = application.applicationId ?: ""
                // A missing application id is logged as an empty string.
                Timber.d("selectBrokerOffer setLoanAppId $applicationId")
                fragment.installmentViewModel
                val loanDetails = application.loanDetails
                LoanCondition(
                    loanDetails?.productCode ?: "",
                    "",
                    loanDetails?.amount ?: 0,
                    loanDetails?.term ?: 0,
                    loanDetails?.payType ?: "",
                    loanDetails?.monthlyPayment ?: 0,
                    ""
                )
                // If the order details or order number are missing, an empty string is stored.
                fragment.pendingPhone = application.orderDetails?.orderNumber ?: ""
                val callback = ActiveApplicationsCallback(fragment)
                val dialog = ElneDorUnsignedOrderDialogFragment()
                dialog.callback = callback
                // The dialog is shown on the parent fragment manager under this fragment's tag.
                dialog.show(fragment.parentFragmentManager, fragment.tag)
            } else {
                fragment.installmentViewModel
            }
        }
        if (result is ApiResult.Failure) {
            fragment.installmentViewModel
        }
    }
}
