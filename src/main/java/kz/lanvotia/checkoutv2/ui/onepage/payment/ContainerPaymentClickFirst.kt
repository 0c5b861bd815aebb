/*
 * A zero-argument click callback that holds a payment, a String State, the row's code, the
 * selected code and a selection callback. When invoked, it passes all five to onPaymentClick
 * unchanged and in that order.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.State
import kz.lanvotia.checkoutv2.ui.onepage.payment.model.PaymentAdapterModelUi

internal class ContainerPaymentClickFirst(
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
