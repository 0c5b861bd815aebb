/*
 * Maps the profile, adds the session location and sends the map to analytics. After waiting one
 * second, it marks the profile updated.
 */
package kz.lanvotia.auth.data.repositories

import kotlinx.coroutines.delay
import mappers.ReesProfileMapper
import app.payment.model.CurrentUserEntity
import timber.log.Timber

internal class UpdateReesProfileSuspend(
    private val profile: CurrentUserEntity,
    private val repository: AuthRepositoryImpl
) {
    suspend operator fun invoke() {
        Timber.d("Updating rees profile")
        Timber.d("Got profile: %s", profile)
        val map = ReesProfileMapper.toMap(profile)
        map["location"] = repository.sessionManager.getLocation()
        repository.lanvotiaAnalytics.track(map)
        // If the coroutine is cancelled during this delay, markProfileUpdated is never called,
        // although the analytics event was already sent.
        delay(1000)

        repository.sessionManager.markProfileUpdated()
    }


}
