package kz.syraren.apay_android

import app.product.Token
import android.app.Activity
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kz.syraren.apay_android.data.model.BankCard
import kz.syraren.apay_android.ui.bl_components.blCreatePayment
import kz.syraren.apay_android.ui.bl_components.blPaySavedCard
import sdk.config.SdkConfig

/** The payment SDK's entry: the languages its pages are shown in (SdkConfig.language holds one's code). */
object SyraRenSdk {
    enum class Lang(val lang: String) {
        RU("ru"),
        KZ("kz"),
    }

    /** Card payments (the payment_type the SDK's create request sends). */
    private const val PAYMENT_TYPE_CARD = 1

    /**
     * Creates the payment of an order with the signed-in token: keeps the amount, the order number
     * (the pages' top info), the back addresses (where the bank's pages end) and the payer's
     * account (its saved cards) for the SDK's pages, then
     * hands the token tied to the new payment to onSuccess, or calls onError.
     */
    fun createPayment(
        authToken: String,
        failureCallback: String,
        successCallback: String,
        amount: Double,
        accountId: String,
        invoiceId: String,
        orderNumber: String,
        onSuccess: (Token) -> Unit,
        onError: () -> Unit,
    ) {
        SdkConfig.amount = amount
        SdkConfig.accountId = accountId
        SdkConfig.failureUrl = failureCallback
        SdkConfig.successUrl = successCallback
        SdkConfig.resultFlow.value = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.ROOT).apply { groupingSeparator = ' ' }).format(amount) + " ₸"
        SdkConfig.stateFlow.value = orderNumber
        blCreatePayment(
            authToken,
            failureCallback,
            successCallback,
            PAYMENT_TYPE_CARD,
            amount,
            invoiceId,
            orderNumber,
            null,
            null,
            null,
            null,
            null,
            null,
            onSuccess,
            onError,
        )
    }

    /** Starts the SDK with a token the shop already holds: keeps it for the SDK's requests. */
    fun start(jwt: String, onSuccess: () -> Unit, onError: () -> Unit) {
        SdkConfig.token = jwt
        onSuccess()
    }

    /** The token start under its other name: onRedirect goes on once the token is kept. */
    fun authJwt(token: String, onRedirect: () -> Unit, onError: () -> Unit) = start(token, onRedirect, onError)

    /** Pays with a saved card; the outcome's page opens from the payment's answer. */
    fun payWithCard(activity: Activity, onSuccess: () -> Unit, onLoading: (Boolean) -> Unit, bankCard: BankCard) {
        onLoading(true)
        blPaySavedCard(activity, bankCard.id.orEmpty(), null)
    }
}
