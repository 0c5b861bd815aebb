/*
 * Tracks whether Google Pay can be used on this device and exposes the result as a read-only
 * StateFlow of CheckoutState. On creation it builds a PaymentsClient, then launches a coroutine.
 * That coroutine sends an isReadyToPay request built from the base card payment method and
 * publishes Ready or NotReady. The state stays Loading until the check finishes.
 */
package kz.syraren.apay_android.ui.pages.googlepay.nativegp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.WalletConstants
import sdk.config.SdkConfig
import app.googlepay.PaymentMethods
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet

class GooglePayCheckoutViewModel(application: Application) : AndroidViewModel(application) {

    val mutableState = MutableStateFlow<CheckoutState>(CheckoutState.Loading)
    val state: StateFlow<CheckoutState> = mutableState.asStateFlow()
    val mutableCanUseGooglePay = MutableStateFlow(false)
    val canUseGooglePay: StateFlow<Boolean> = mutableCanUseGooglePay.asStateFlow()

    val paymentsClient: PaymentsClient

    init {
        val builder: Wallet.WalletOptions.Builder = Wallet.WalletOptions.Builder()
        builder.setEnvironment(
            if (SdkConfig.isLoggingEnabled)
                WalletConstants.ENVIRONMENT_PRODUCTION
            else
                WalletConstants.ENVIRONMENT_TEST
        )
        val walletOptions: Wallet.WalletOptions = builder.build()
        paymentsClient = Wallet.getPaymentsClient(application, walletOptions)

        // The launch must come after paymentsClient is assigned because fetchCanUseGooglePay reads
        // it; the coroutine is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            verifyGooglePayReadiness()
        }
    }

    private suspend fun verifyGooglePayReadiness() {
        val newState =
            try {
                // A false answer and an ApiException both give NotReady, so the state cannot tell
                // them apart. Other exception types are not caught here.
                if (fetchCanUseGooglePay()) CheckoutState.Ready
                else CheckoutState.NotReady()
            } catch (exception: ApiException) {
                exception.statusCode
                exception.message
                CheckoutState.NotReady()
            }

        // NotReady is a fresh instance each time, so every check publishes a value distinct from
        // the previous one.
        mutableState.update { newState }
    }


    suspend fun fetchCanUseGooglePay(): Boolean {

        val readyToPayJson: JSONObject? = try {
            // The request uses API version 2.0 and lists a single allowed payment method, the base
            // card method.
            JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put(
                    "allowedPaymentMethods", JSONArray()
                        .put(PaymentMethods.baseCardPaymentMethod())
                )
        } catch (e: JSONException) {
            // the request json then becomes "null"
            null
        }

        val isReadyToPayJson: String = readyToPayJson.toString()

        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson)

        val task: Task<Boolean> = paymentsClient.isReadyToPay(request)

        // await suspends until the Task completes and returns its Boolean, or throws the task's
        // exception, such as the ApiException that verifyGooglePayReadiness catches.
        return task.await()
    }
}
