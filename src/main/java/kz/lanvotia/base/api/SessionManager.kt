/*
 * Defines what the rest of the app may ask of the user's session: access and refresh tokens,
 * device and profile fields, the server environment, time-limited penalties and a StateFlow of
 * session state that collectors read at once and then on every change. Plain getters and setters
 * sit beside suspend methods that persist, load and observe the token. The default sign-in checks,
 * isAuthorized, isSignedIn and checkSignedIn, all come down to whether fetchAccessToken returns a
 * non-empty string, so an implementation steers all three through that one method.
 */
package kz.lanvotia.base.api

import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.base.models.PenaltyType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SessionManager {
    fun getTokenExpiry(): Long

    fun setAccessToken(token: String)
    fun getAccessToken(): String

    fun getSessionKey(): String
    fun getDeviceId(): String
    fun setDeviceId(deviceId: String)

    fun getEnvironment(): EnvironmentType
    fun setEnvironment(environment: EnvironmentType)

    fun resetSession()
    fun clearCredentials()
    fun startSession()

    fun applyPenalty(durationMillis: Long, reason: String, penaltyType: PenaltyType)

    suspend fun saveSession(accessToken: String)
    suspend fun loadCachedToken(): String?
    suspend fun updateAccessToken(newToken: String)
    suspend fun observeAccessToken(): Flow<String?>
    suspend fun fetchAccessToken(): String

    /** Signed in: an access token is stored. */
    suspend fun isAuthorized(): Boolean = fetchAccessToken().isNotEmpty()

    fun getPenaltyTimeout(key: String, penaltyType: PenaltyType): Long
    fun clearPenalty()

    val sessionState: StateFlow<Boolean>

    fun getEmail(): String
    fun getPhone(): String
    fun getAdvertisingId(): String?

    fun setUserIdValue(userId: String)
    fun getUserId(): String?

    fun getLastName(): String
    fun isPenalized(): Boolean
    fun isGuest(): Boolean
    suspend fun isSignedIn(): Boolean {
        return fetchAccessToken().isNotEmpty()
    }
    /**
     * Delegates to isSignedIn rather than to fetchAccessToken, so an implementation that overrides
     * isSignedIn changes this answer too, while isAuthorized keeps checking the token directly.
     */
    suspend fun checkSignedIn(): Boolean = isSignedIn()
    fun hasValidToken(): Boolean
    suspend fun refreshSession()
    fun logout()

    fun setPushToken(token: String)
    fun setCountry(country: String)
    fun setLanguage(language: String)
    fun setRefreshToken(token: String)

    /** The stored refresh token. */
    suspend fun getRefreshToken(): String = loadCachedToken().orEmpty()
    fun getLocale(): String
    fun getLastLoginFlag(): Boolean?
    fun setRememberMe(rememberMe: Boolean)
    fun getCityId(): String
    /** The user's city, as the recommendation profile's location. */
    fun getLocation(): String
    /** Records that the recommendation profile has been sent. */
    fun markProfileUpdated()
}
