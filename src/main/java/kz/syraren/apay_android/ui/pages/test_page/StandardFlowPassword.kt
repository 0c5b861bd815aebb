package kz.syraren.apay_android.ui.pages.test_page

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kz.syraren.apay_android.SyraRenSdk
import sdk.config.SdkConfig

/** The standard flow's authorisation passed: creates the payment of the invoice, then hands the token on. */
class StandardFlowPasswordSuccess(
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val invoiceId: String,
    private val onSuccess: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(token: String) {
        SyraRenSdk.createPayment(
            token, SdkConfig.failureUrl, SdkConfig.successUrl, SdkConfig.amount, SdkConfig.accountId.orEmpty(),
            invoiceId, invoiceId, { onSuccess(token) }, StandardFlowPasswordError(state, context),
        )
    }
}

/** The standard flow failed: the spinner stops and a toast tells of it. */
class StandardFlowPasswordError(
    private val state: MutableState<Boolean>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        Toast.makeText(context, "Что-то пошло не так", Toast.LENGTH_SHORT).show()
    }
}
