/*
 * Holds process-wide mutable settings and state for a payment flow in one singleton that screens
 * read and write directly. Merchant and payment fields, flags and callbacks are plain vars with no
 * synchronization. Two string state flows let observers follow results and state changes. The
 * navigation helpers read the result and finish callbacks, and they clear the result callback
 * after it is used once.
 */
package sdk.config

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kz.syraren.apay_android.SyraRenSdk

internal object SdkConfig {
    var merchantId: String = ""
    var merchantName: String = ""
    var failureUrl: String = "https://site.kz/failure"
    var successUrl: String = "https://site.kz/success"
    var email: String? = null
    var description: String = ""
    var phone: String? = null
    var amount: Double = 0.0
    var isProcessing: Boolean = false
    var accountNumber: String? = null
    var token: String? = null
    var orderId: String = ""
    var returnUrl: String? = null
    var cardMask: String? = null
    var isFinished = false
    var isRedirected = false
    var isInitialized = true
    var language: String = SyraRenSdk.Lang.RU.lang
    var isLoggingEnabled = true
    var isAutoClose = true
    var isProduction = false
    var isConfigured = false
    var isActive = false
    var baseUrl: String = ""
    var accountId: String? = null
    var payerName: String? = null

    /** Per-payment data that initSyraRenSDK clears for each new payment. */
    var paymentSession: Any? = null
    var googlePayData: Any? = null
    var renderOptions: Any? = null
    var merchantData: Any? = null
    var cardData: Any? = null


    var onResultCallback: ((Activity, Boolean) -> Unit)? = null
    var onFinishCallback: ((Activity) -> Unit)? = null
    var onErrorCallback: ((Activity) -> Unit)? = null

    /**
     * Both flows start with an empty string, so a new collector receives that value first.
     */
    val resultFlow: MutableStateFlow<String> = MutableStateFlow("")
    val stateFlow: MutableStateFlow<String> = MutableStateFlow("")

    var cryptogram: String? = null
    var screenHeight: Int? = null
    var screenWidth: Int? = null

    /**
     * These nullable flags keep an unset state that is distinct from both true and false.
     */
    var isGooglePayAllowed: Boolean? = null
    var isSaveCardAllowed: Boolean? = null
    var isTestMode: Boolean? = null
    var isDebugEnabled: Boolean? = null
}
