/*
 * Adds a bearer Authorization header to OkHttp requests using the session manager's token.
 * Requests from marked Retrofit methods, or sent while the token is empty, pass through unchanged.
 */
package kz.lanvotia.api

import app.snackbar.Marker
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

open class AuthInterceptor(
    private val sessionManager: SessionManager
) : Interceptor {

    final override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request = chain.request()
        val annotation = request.tag(Invocation::class.java)
        // Endpoints whose method carries the marker annotation are sent without a token
        val excludeAuthorization = annotation?.method()?.getAnnotation(Marker::class.java) != null
        // getAccessToken runs twice for each authorized request, here and again while the header
        // is built, and runBlocking holds the network thread meanwhile.
        if (getAccessToken().isEmpty() || excludeAuthorization) {
            chain.proceed(request)
        } else {
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", "Bearer ${getAccessToken()}")
                    .build()
            )
        }
    }

    /**
     * Open so that subclasses can supply the token another way.
     */
    open suspend fun getAccessToken(): String {
        return sessionManager.fetchAccessToken()
    }
}
