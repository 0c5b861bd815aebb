/*
 * A zero-argument click callback that stores a payment, a String State, a code, the selected code
 * and a selection callback. Each invoke passes all five, unchanged and in order, to
 * onPaymentClick.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.State
import kz.lanvotia.checkoutv2.ui.onepage.payment.model.PaymentAdapterModelUi

internal class ContainerPaymentClickSecond(
    private val payment: PaymentAdapterModelUi,
    private val state: State<String>,
    private val code: String,
    private val selectedCode: String,
    private val onPaymentSelected: (PaymentAdapterModelUi) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onPaymentClick(
            payment,
            state,
            code,
            selectedCode,
            onPaymentSelected
        )
    }
}
