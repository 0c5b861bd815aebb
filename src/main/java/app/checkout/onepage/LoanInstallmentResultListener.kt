/*
 * Selects the loan installment initial payment method in the view model whenever a fragment result
 * arrives. The request key and bundle contents are not read.
 */
package app.checkout.onepage

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment
import kz.lanvotia.checkoutv2.ui.onepage.payment.paymentMethods

class LoanInstallmentResultListener(
    private val fragment: OnePageCheckoutFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val list = fragment.onePageViewModel.paymentMethods.value
        // Returns quietly if the payment methods are not loaded, or, further down, if none has the
        // initial payment code. Otherwise the first matching method is selected.
        if (list == null) {
            return
        }

        val m = list.firstOrNull {
            it.code == PaymentMethodCodes.LOAN_INSTALLMENT_INITIAL_PAYMENT.code
        }
        if (m == null) {
            return
        }

        fragment.onePageViewModel.selectPaymentMethod(m)
    }
}
