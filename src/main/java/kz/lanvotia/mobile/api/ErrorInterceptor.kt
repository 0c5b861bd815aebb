/*
 * Catches any exception thrown while an OkHttp request proceeds and answers with a built response
 * instead, so callers get a Response rather than an exception. Its code is 1000, and its body and
 * message both carry the localized text.
 */
package kz.lanvotia.mobile.api

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return runCatching {
            chain.proceed(request)
        }.getOrElse {
            // With a non-null exception message the code is ignored; with a null one, the table
            // entry "-1" under this URL is looked up.
            val localizedMessage = ApiErrors.ErrorTexts.localizeError(
                code = -1,
                url = request.url.toString(),
                message = it.message
            )

            val builder = Response.Builder()
            builder.request(request)
            builder.protocol(Protocol.HTTP_1_1)
            // A null media type leaves the body without a Content-Type.
            builder.body(localizedMessage.toResponseBody(null))
            // 1000 lies outside 200..299, so isSuccessful reports false for this response.
            builder.code(1000)
            builder.message(localizedMessage)
            builder.build()
        }
    }
}
