package kz.syraren.apay_android.network.repository

import syraren.api.ApayApi
import kz.syraren.apay_android.data.model.AuthRequest
import kz.syraren.apay_android.data.model.AuthResponse
import kz.syraren.apay_android.network.base.safeApiFlowCall
import kz.syraren.apay_android.network.coroutines.BaseCoroutineDelegate
import retrofit2.Response
import kotlinx.coroutines.flow.Flow
import sdk.config.SdkConfig

internal class AuthRepository(private val api: ApayApi) {
    private val coroutineDelegate = BaseCoroutineDelegate()

    /** Signs in with the shop's credentials; the answer's token is handed to result. */
    fun authenticate(
        body: AuthRequest,
        result: (AuthResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        execute(
            null,
            { safeApiFlowCall { api.signIn(body) } },
            { response -> response.body()?.let { result(it) } ?: error(response) },
            error
        )
    }

    /**
     * Swaps the sign-in token for one tied to the payment; the new token is kept in
     * SdkConfig.accountNumber, which every later request sends.
     */
    fun updateToken(
        paymentId: String,
        result: (AuthResponse) -> Unit,
        error: (Response<*>) -> Unit
    ) {
        execute(
            null,
            { safeApiFlowCall { api.refreshAuthToken(paymentId) } },
            { response ->
                response.body()?.let {
                    SdkConfig.accountNumber = it.accessToken
                    result(it)
                } ?: error(response)
            },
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
