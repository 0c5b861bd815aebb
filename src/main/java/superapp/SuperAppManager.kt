package superapp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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
    suspend fun shouldResetAlcoholPermission(): Boolean
    suspend fun getAccessToken(client: SuperAppClient): String
    suspend fun fetchSuperAppKey(client: SuperAppClient) = getAccessToken(client)
    suspend fun getAccessTokenFlow(client: SuperAppClient): Flow<String>

    /** The client's access token, under the name TechnoApi asks for it by. */
    suspend fun getSuperAppKey(client: SuperAppClient): String = getAccessToken(client)

    suspend fun freshEnabled(): Boolean
    fun isReady(): Boolean
    suspend fun hasFreshSession(): Boolean
    suspend fun setAccessToken(token: String, client: SuperAppClient)
    suspend fun clear()
    suspend fun isLoggedIn(): Boolean
    suspend fun setRefreshToken(token: String, client: SuperAppClient)

    // Read by the super app's screens (bonuses, orders, notifications) from the members above.
    suspend fun isAirbaEnabled(): Boolean = getEnabled().first()
    fun isAirbaAvailable(): Boolean = isSupported() == true
    suspend fun isFreshEnabled(): Boolean = freshEnabled()
    suspend fun isFreshAvailable(): Boolean = freshEnabled()
    suspend fun isBonusAccessible(): Boolean = freshEnabled()
    fun observeAirbaEnabled(): Flow<Boolean> = getEnabled()
    fun observeFreshEnabled(): Flow<Boolean> = getHasTokenFlow()
    // The main page's banners: a Fresh or Airba banner opens its section for a user of it (isNewUser is the data source's new-user flag, which hasFreshSession reads).
    suspend fun isNewUser(): Boolean = hasFreshSession()
    suspend fun isAirbaUser(): Boolean = isAirbaEnabled()
    // The stories sheet's flags, from Remote Config ("true" turns one on).
    fun isExtraStoriesEnabled(): Boolean = tn.RemoteConfig.instance.getString("android_super_app_extra_stories_enabled").toBoolean()
    fun isLogoStoriesEnabled(): Boolean = tn.RemoteConfig.instance.getString("android_super_app_logo_stories_enabled").toBoolean()
}
