/*
 * Turns the loading flag on and then calls blAuth, which reports to callback objects built from
 * the context, the flag and, on success, an invoice id taken from the clock.
 */
package kz.syraren.apay_android.ui.pages.test_page

import android.content.Context
import androidx.compose.runtime.MutableState
import java.util.Date
import kz.syraren.apay_android.ui.bl_components.blAuth

fun startStandardFlow(context: Context, state: MutableState<Boolean>, onSuccess: (String) -> Unit) {
    // Current time in milliseconds as text, so calls made in different milliseconds get different
    // ids.
    val invoiceId = Date().time.toString()

    state.value = true

    blAuth(
        onSuccess = StandardFlowPasswordSuccess(context, state, invoiceId, onSuccess),
        onError = StandardFlowPasswordError(state, context),
        login = "",
        password = "",
        clientId = "",
        clientSecret = ""
    )
}
