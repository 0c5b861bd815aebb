/*
 * Extends TokenAuthenticatorImpl so that its access-token lookup returns SuperAppManager's token
 * for the AIRBA client. The same manager goes to the base constructor and is also kept in a
 * private field for this override.
 */
package app.core

import app.auth.RefreshApi
import app.superapp.SuperAppManager
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.util.TokenAuthenticatorImpl
import kz.lanvotia.superapp.domain.SuperAppClient

class AirbaTokenAuthenticator(
    refreshApi: RefreshApi,
    sessionManager: SessionManager,
    superAppManager: SuperAppManager
) : TokenAuthenticatorImpl(refreshApi, sessionManager, superAppManager) {
    private val superAppManager = superAppManager

    override suspend fun getAccessToken(): String? {
        return superAppManager.getAccessToken(SuperAppClient.AIRBA)
    }
}
