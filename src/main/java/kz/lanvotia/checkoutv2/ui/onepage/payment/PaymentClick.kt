package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.runtime.State
import app.payment.model2.PaymentAdapterModelUi

// A payment row's click, as PaymentsMethodContainer's own: an allowed method not yet selected is
// passed on with the row's code.
internal fun onPaymentClick(
    payment: PaymentAdapterModelUi,
    selectedId: State<String>,
    code: String,
    selectedCode: String,
    onPaymentSelected: (PaymentAdapterModelUi) -> Unit,
) {
    if (isAllowedPayment(payment, selectedId) && selectOption(code, {}, selectedCode)) {
        onPaymentSelected(payment.copy(code = code))
    }
}
