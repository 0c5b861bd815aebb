package superapp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kz.lanvotia.superapp.domain.SuperAppClient

/** Test double: the super-app clients' tokens in memory. */
class InMemorySuperAppManager : SuperAppManager {
    val access = MutableStateFlow(SuperAppClient.entries.associateWith { "" })
    val refresh = mutableMapOf<SuperAppClient, String>()

    override fun getHasTokenFlow(): Flow<Boolean> = flowOf(true)
    override suspend fun clearCredentials() = Unit
    override fun getEnabled(): Flow<Boolean> = flowOf(true)
    override suspend fun hasAccessToken(): Boolean = access.value.values.any { it.isNotEmpty() }
    override fun isSupported(): Boolean? = true
    override suspend fun updateFreshEnabled(enabled: Boolean) = Unit
    override suspend fun getRefreshToken(client: SuperAppClient): String = refresh[client].orEmpty()
    override suspend fun setClients(clients: ArrayList<String>) = Unit
    override suspend fun updateEnabled(enabled: Boolean) = Unit
    override suspend fun shouldResetAlcoholPermission(): Boolean = false
    override suspend fun getAccessToken(client: SuperAppClient): String = access.value[client].orEmpty()
    override suspend fun getAccessTokenFlow(client: SuperAppClient): Flow<String> = access.map { it[client].orEmpty() }
    override suspend fun freshEnabled(): Boolean = true
    override fun isReady(): Boolean = true
    override suspend fun hasFreshSession(): Boolean = false
    override suspend fun setAccessToken(token: String, client: SuperAppClient) {
        access.value = access.value + (client to token)
    }
    override suspend fun clear() {
        SuperAppClient.entries.forEach { setAccessToken("", it); setRefreshToken("", it) }
    }
    override suspend fun isLoggedIn(): Boolean = hasAccessToken()
    override suspend fun setRefreshToken(token: String, client: SuperAppClient) {
        refresh[client] = token
    }
}
