/*
 * Handles the Google Pay activity result. For status code 0 it stores the payment data as a Base64
 * token on the current cart and then asks the payment view model to create the order.
 */
package app.checkout.onepage

import android.util.Base64
import com.google.android.gms.wallet.PaymentData
import activityresult.ActivityResultListener
import com.google.android.gms.wallet.contract.ApiTaskResult as ApiResult
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.setPayment

class GooglePayResultListener(
    private val fragment: OnePageCheckoutFragment
) : ActivityResultListener {
    override  fun onPaymentResult(result: Any) {
        // The argument must be an ApiTaskResult, or this cast throws.
        val result = result as ApiResult<PaymentData>
        when (result.status.statusCode) {
            0 -> {
                // Without payment data the method returns before any token is stored or order is
                // created.
                val response = result.result?.toJson()
                    ?: return
                val utf8String =
                    Base64.encodeToString(
                        response.toByteArray(Charsets.UTF_8),
                        Base64.DEFAULT
                    )
                // The token is the JSON encoded as UTF-8 bytes and then Base64 with default flags.
                // With no current cart the payment is not set, but createOrder still runs.
                CartContentEntity.current?.setPayment(Payment.Type.GOOGLE_PAY, token = utf8String)

                fragment.paymentViewModel.createOrder()
            }

            10 -> println()
            16 -> println()
            else -> println()
        }
    }
}
