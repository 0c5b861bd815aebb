package profile

import app.payment.model.CurrentUserEntity
import result.ApiResult

/**
 * The signed-in user's profile as the sign-in and profile use cases reach it.
 */
interface ProfileRepository {
    /** Forgets the cached profile, so the next read asks the server. */
    fun clearCache()

    /** The user's profile from the server. */
    suspend fun getCurrentUser(): ApiResult<CurrentUserEntity>

    /** The user's profile, from the cache while it is fresh. */
    suspend fun getProfile(): ApiResult<CurrentUserEntity>

    /** Saves the edited profile; on success the profile as saved. */
    suspend fun updateProfile(user: CurrentUserEntity): ApiResult<CurrentUserEntity>

    /** Sends the user's language (its backend code) to the profile. */
    suspend fun updateLanguage(lang: String): ApiResult<Unit>

    /** Keeps the profile as the app's current one without sending it. */
    suspend fun updateCurrentProfile(profile: CurrentUserEntity)
}
