/*
 * Applies a new language locally by saving its code and switching string resources, then updates
 * the profile's language.
 */
package kz.lanvotia.auth.domain.usecases

import kz.lanvotia.profile.domain.usecases.UpdateProfileLanguageUseCase
import network.AppSettingsStore
import network.Language
import network.StringResources

class UpdateLanguageUseCase(
    private val appInfoDataSource: AppSettingsStore,
    private val languageResources: StringResources,
    private val updateProfileLanguageUseCase: UpdateProfileLanguageUseCase,
) {

    suspend operator fun invoke(newLanguage: Language) {
        appInfoDataSource.setLanguageCode(newLanguage.code)
        languageResources.setLocale(newLanguage.code)
        // Runs last, so the local language is already changed even if this call fails.
        updateProfileLanguageUseCase()
    }
}
