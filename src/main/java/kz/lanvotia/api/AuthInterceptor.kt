package kz.lanvotia.api

import app.snackbar.Marker
import cg0.c0_2
import cg0.t_2
import hg0.g_2
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import mh0.k_2

open class AuthInterceptor(
    private val sessionManager: SessionManager
) : t_2 {

    /**
     * runBlocking bridges the suspending token lookup into this synchronous call and blocks the
     * calling thread until it returns.
     */
    final override fun a(chain: g_2): c0_2 = runBlocking {
        val request = chain.k()
        val annotation = k_2::class.java.cast(request.e[k_2::class.java])
        // Endpoints whose method carries the marker annotation are sent without a token
        val excludeAuthorization = annotation?.c?.getAnnotation(Marker::class.java) != null
        // An empty token also means the request goes out unchanged, so no "Bearer " header with an
        // empty value is ever sent.
        if (getAccessToken().isEmpty() || excludeAuthorization) {
            chain.a(request)
        } else {
            chain.a(
                chain.k().c()
                    .d("Authorization", "Bearer ${getAccessToken()}")
                    .b()
            )
        }
    }

    /**
     * Open and suspending so a subclass can supply the token another way.
     */
    open suspend fun getAccessToken(): String {
        return sessionManager.fetchAccessToken()
    }
}
