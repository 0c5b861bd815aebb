/*
 * Reacts to a fragment result by switching the current cart's payment to installment and notifying
 * the installment view model.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import android.os.Bundle
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.setPayment

internal class InstallmentResultListener(
    private val fragment: OnePageCheckoutFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Any other key, or a false or missing result flag, leaves the cart unchanged.
        if (requestKey == "elneDorInfoKey" && bundle.getBoolean("result")) {
            CartContentEntity.current?.setPayment(
                type = Payment.Type.TECHNO_INSTALLMENT,
            )
            fragment.installmentViewModel.onInstallmentConfirmed()
        }
    }
}
