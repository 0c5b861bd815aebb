/*
 * Logs the user out of Zendesk with empty callbacks, then clears the cached profile.
 */
package kz.lanvotia.mobile.domain

import profile.ProfileRepository
import zendesk.android.Zendesk

class LogoutUseCase(private val profileRepository: ProfileRepository
) {
    suspend operator fun invoke() {
        Zendesk.instance.logoutUser({}, {})
        profileRepository.clearProfileCache()
    }
}
