/*
 * Returns the Language reported by the AppSettingsStore through a suspending invoke call.
 */
package domain.usecase

import network.AppSettingsStore
import network.Language

class GetLanguageUseCase(
    @JvmField val appInfoDataSource: AppSettingsStore
) {
    suspend operator fun invoke(): Language = appInfoDataSource.getLanguage()
}
