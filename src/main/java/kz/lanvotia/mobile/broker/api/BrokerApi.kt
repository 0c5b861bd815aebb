/*
 * Reads a Retrofit error body as PaygateError and returns its message, or "" when there is no
 * body, no message or the parse fails.
 */
package kz.lanvotia.mobile.broker.api

import com.squareup.moshi.Moshi
import kz.lanvotia.mobile.broker.model.PaygateError
import retrofit2.Response

/**
 * Built once, on first use, and shared by every call.
 */
val moshi by lazy { Moshi.Builder().build() }

fun Response<*>.extractErrorMessage(): String {
    // string() consumes the OkHttp body, so the error body can be read only once per response.
    val errorBody = errorBody()?.string() ?: return ""
    return try {
        moshi.adapter<PaygateError>(PaygateError::class.java)
            .fromJson(errorBody)
            ?.message ?: ""
    } catch (e: Throwable) {
        ""
    }
}
