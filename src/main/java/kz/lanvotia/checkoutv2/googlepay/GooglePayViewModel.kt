/*
 * Decides whether Google Pay can be used on this device and builds the payment sheet request when
 * the user pays. On creation the view model runs a readiness check against the Wallet payments
 * client and moves state from Loading to Available or Unavailable. Later, getLoadPaymentDataTask
 * fetches merchant details, builds the payment request JSON and hands the client's task to a
 * callback. The sheet's outcome comes back through onPaymentResult into paymentResult.
 */
package kz.lanvotia.checkoutv2.googlepay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.android.gms.wallet.contract.ApiTaskResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kz.lanvotia.base.api.SessionManager
import cart.CartRepositoryHolder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import payment.googlepay.BASE_REQUEST
import payment.googlepay.GooglePayConfig
import result.ApiResult

internal class GooglePayViewModel(
    application: Application,
    val merchantInfo: CartRepositoryHolder,
    val sessionManager: SessionManager
) : AndroidViewModel(application) {

    /**
     * Starts as Loading and is set by the readiness check; only this class writes it, while
     * callers read state.
     */
    private val mutableState: MutableStateFlow<GooglePayState> =
        MutableStateFlow(GooglePayState.Loading)
    val state: StateFlow<GooglePayState> = mutableState.asStateFlow()

    /** The payment sheet's task to launch (the checkout page's Google Pay launcher takes it). */
    val paymentDataTask = MutableSharedFlow<Task<PaymentData>>()

    /** The payment sheet's answer: its payment data (the token that pays), or its failure's status. */
    val paymentResult = MutableStateFlow<ApiTaskResult<PaymentData>?>(null)

    /**
     * Stores the latest sheet outcome, so a later call replaces an earlier one; null means no
     * outcome has arrived yet.
     */
    fun onPaymentResult(result: ApiTaskResult<PaymentData>) {
        paymentResult.value = result
    }

    /**
     * Guest sessions get the production Wallet environment and other sessions the test one.
     * Property initializers run in declaration order, so the client exists before the init block
     * starts the readiness check.
     */
    private val paymentsClient: PaymentsClient = Wallet.getPaymentsClient(
        application,
        Wallet.WalletOptions.Builder().setEnvironment(
            if (sessionManager.isGuest()) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST
        ).build()
    )

    init {
        viewModelScope.launch {
            verifyGooglePayReadiness()
        }
    }

    /**
     * Only ApiException is turned into Unavailable; any other exception from the check is not
     * caught here.
     */
    private suspend fun verifyGooglePayReadiness() {
        try {
            // A false answer from the client gives Unavailable just as a failed call does, so
            // observers cannot tell the two cases apart.
            val nextState = if (fetchCanUseGooglePay()) GooglePayState.Available
            else GooglePayState.Unavailable()
            mutableState.update { nextState }
        } catch (exception: ApiException) {
            mutableState.update {
                GooglePayState.Unavailable()
            }
        }
    }

    private suspend fun fetchCanUseGooglePay(): Boolean {
        // A failed build still goes on with the request text "null".
        val isReadyToPayJson = try {
            BASE_REQUEST.put(
                "allowedPaymentMethods",
                JSONArray().put(GooglePayConfig.cardPaymentMethod())
            )
        } catch (e: JSONException) {
            null
        }
        // toString on a null value yields the text "null", which is what fromJson then parses.
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
        // await suspends until the client's task finishes and returns its Boolean, or throws the
        // task's exception, which verifyGooglePayReadiness catches if it is an ApiException.
        return paymentsClient.isReadyToPay(request).await()
    }

    /**
     * priceLabel goes into totalPrice unchanged, so it must already be the amount text the request
     * expects.
     */
    fun getLoadPaymentDataTask(priceLabel: String, onSuccess: (Task<PaymentData>) -> Unit) {
        viewModelScope.launch {
            // The merchant name and gateway ids come from the agreement status, so the sheet
            // cannot be built without a successful fetch.
            val merchantInfoResult = merchantInfo.repository.fetchAgreementStatus()
            // On any non-Success result nothing further happens: onSuccess is not called and no
            // error reaches the caller.
            if (merchantInfoResult is ApiResult.Success) {
                // The card method gets a PAYMENT_GATEWAY tokenization with the fetched gateway and
                // merchant id. The price is final, in KZT for country KZ, and no shipping address
                // is requested.
                val request = PaymentDataRequest.fromJson(
                    BASE_REQUEST
                        .put("allowedPaymentMethods", JSONArray()
                            .put(GooglePayConfig.cardPaymentMethod()
                                .put("tokenizationSpecification", JSONObject()
                                    .put("type", "PAYMENT_GATEWAY")
                                    .put("parameters", JSONObject(mapOf(
                                        "gateway" to merchantInfoResult.value.gateway,
                                        "gatewayMerchantId" to merchantInfoResult.value.gatewayMerchantId
                                    ))))
                            )
                        )
                        .put("transactionInfo", JSONObject()
                            .put("totalPrice", priceLabel)
                            .put("totalPriceStatus", "FINAL")
                            .put("countryCode", "KZ")
                            .put("currencyCode", "KZT")
                        )
                        .put("merchantInfo", JSONObject()
                            .put("merchantName", merchantInfoResult.value.merchantName)
                        )
                        .put("shippingAddressRequired", false)
                        .put("shippingAddressParameters", JSONObject()
                            .put("phoneNumberRequired", false)
                            .put("allowedCountryCodes", JSONArray(listOf("KZ")))
                        )
                        .toString()
                )
                // loadPaymentData returns the task without waiting for it, and onSuccess runs on
                // viewModelScope's main dispatcher after the fetch resumes.
                onSuccess(paymentsClient.loadPaymentData(request))
            }
        }
    }
}
