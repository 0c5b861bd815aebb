package superapp

import kotlinx.coroutines.flow.Flow
import kz.lanvotia.superapp.domain.SuperAppClient

/**
 * Tokens and availability of the super-app's clients (the store, the marketplace, the grocery),
 * implemented by kz.lanvotia.superapp.data.SuperAppManagerImpl.
 */
interface SuperAppManager {
    fun getHasTokenFlow(): Flow<Boolean>
    suspend fun clearCredentials()
    fun getEnabled(): Flow<Boolean>
    suspend fun hasAccessToken(): Boolean
    fun isSupported(): Boolean?
    suspend fun updateFreshEnabled(enabled: Boolean)
    suspend fun getRefreshToken(client: SuperAppClient): String
    suspend fun setClients(clients: ArrayList<String>)
    suspend fun updateEnabled(enabled: Boolean)
    suspend fun getAccessToken(client: SuperAppClient): String
    suspend fun getAccessTokenFlow(client: SuperAppClient): Flow<String>
    suspend fun freshEnabled(): Boolean
    fun isReady(): Boolean
    suspend fun hasFreshSession(): Boolean
    suspend fun setAccessToken(token: String, client: SuperAppClient)
    suspend fun clear()
    suspend fun isLoggedIn(): Boolean
    suspend fun setRefreshToken(token: String, client: SuperAppClient)
}
