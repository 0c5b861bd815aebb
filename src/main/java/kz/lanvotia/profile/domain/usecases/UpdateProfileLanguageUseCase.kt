/*
 * Pushes the backend code of the app language to the user profile, then sets the same code as the
 * lang analytics user property.
 */
package kz.lanvotia.profile.domain.usecases

import profile.ProfileRepository
import network.AppSettingsStore
import analytics.LanvotiaAnalytics

class UpdateProfileLanguageUseCase(
    private val profileRepository: ProfileRepository,
    private val appInfoDataSource: AppSettingsStore,
    private val lanvotiaAnalytics: LanvotiaAnalytics
) {
    suspend operator fun invoke() {
        profileRepository.updateCurrentUserField(
            appInfoDataSource.getLanguage().backendCode
        )
        // The code is read again after the update instead of reusing the earlier value.
        val currentLanguageCode = appInfoDataSource.getLanguage().backendCode
        lanvotiaAnalytics.setUserProperties(mapOf("lang" to currentLanguageCode))
    }
}
