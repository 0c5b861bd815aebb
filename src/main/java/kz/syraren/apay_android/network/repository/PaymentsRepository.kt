package kz.syraren.apay_android.network.repository

import java.util.HashMap
import syraren.api.ApayApi
import kz.syraren.apay_android.data.model.GooglePaymentWallet
import kz.syraren.apay_android.data.model.GooglePaymentWalletRequest
import kz.syraren.apay_android.data.model.PaymentEntryResponse
import kz.syraren.apay_android.network.base.safeApiFlowCall
import kz.syraren.apay_android.network.coroutines.BaseCoroutineDelegate
import retrofit2.Response
import kotlinx.coroutines.flow.Flow

class PaymentsRepository(private val api: ApayApi) {
    private val coroutineDelegate = BaseCoroutineDelegate()

    /** Pays the current payment with a saved card (PUT api/v1/payments/{cardId}), its CVV when asked. */
    fun paySavedCard(
        cardId: String,
        cvv: String?,
        result: (PaymentEntryResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        val body = HashMap<String, Any>()
        cvv?.let { body["cvv"] = it }
        request({ api.updatePaymentById(cardId, body) }, result, error)
    }

    /** Pays the current payment with a new card (PUT api/v1/payments), kept when saveCard. */
    fun payNewCard(
        pan: String,
        expDate: String,
        cvv: String,
        saveCard: Boolean,
        result: (PaymentEntryResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        val body = HashMap<String, Any>()
        body["card_pan"] = pan
        body["expire"] = expDate
        body["cvv"] = cvv
        body["save_card"] = saveCard
        request({ api.updatePayment(body) }, result, error)
    }

    /** Pays the current payment with the Google Pay token (PUT api/v1/payments/wallet). */
    fun processGooglePay(
        cipherText: String,
        result: (PaymentEntryResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        request({ api.payWithGooglePay(GooglePaymentWalletRequest(wallet = GooglePaymentWallet(token = cipherText))) }, result, error)
    }

    /** Retries the current payment (PUT api/v1/payments/retry). */
    fun repeatPayment(
        onSuccess: (PaymentEntryResponse) -> Unit,
        onError: (Response<*>) -> Unit
    ) {
        request({ api.retryPayment() }, onSuccess, onError)
    }

    private fun request(
        call: suspend () -> Response<PaymentEntryResponse>,
        result: (PaymentEntryResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        execute(
            null,
            { safeApiFlowCall { call() } },
            { response -> response.body()?.let { result(it) } ?: error(response) },
            error
        )
    }

    fun <T> execute(
        tag: Any?,
        requestFlow: suspend () -> Flow<T>,
        result: (T) -> Unit,
        error: (Response<T>) -> Unit
    ) {
        coroutineDelegate.execute(tag, requestFlow, result, error)
    }
}
