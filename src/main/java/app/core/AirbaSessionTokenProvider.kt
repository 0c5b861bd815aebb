/*
 * Supplies the AuthInterceptor base with access tokens by asking SuperAppManager, on every call,
 * for the token of the AIRBA super-app client.
 */
package app.core

import app.superapp.SuperAppManager
import kz.lanvotia.api.AuthInterceptor
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.superapp.domain.SuperAppClient

class AirbaSessionTokenProvider(
    sessionManager: SessionManager,
    private val superAppManager: SuperAppManager,
) : AuthInterceptor(sessionManager) {
    override suspend fun getAccessToken(): String {
        return superAppManager.getAccessToken(SuperAppClient.AIRBA)
    }
}
