package kz.syraren.apay_android.network.repository

import syraren.api.ApayApi
import kz.syraren.apay_android.data.model.BankCard
import kz.syraren.apay_android.data.model.GetCvvResponse
import kz.syraren.apay_android.network.base.safeApiFlowCall
import kz.syraren.apay_android.network.coroutines.BaseCoroutineDelegate
import retrofit2.Response
import kotlinx.coroutines.flow.Flow

internal class CardRepository(private val api: ApayApi) {
    private val coroutineDelegate = BaseCoroutineDelegate()

    /** The payer's saved cards (GET api/v1/cards/{accountId}); none is an empty list. */
    fun getCards(
        accountId: String,
        result: (MutableList<BankCard>) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        execute(
            null,
            { safeApiFlowCall { api.getCards(accountId) } },
            { response -> result(response.body()?.toMutableList() ?: mutableListOf()) },
            error
        )
    }

    /** Whether paying with a saved card needs its CVV (GET api/v1/payments/cvv/{cardId}). */
    fun getCvv(
        cardId: String,
        result: (GetCvvResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        execute(
            null,
            { safeApiFlowCall { api.getCvv(cardId) } },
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
