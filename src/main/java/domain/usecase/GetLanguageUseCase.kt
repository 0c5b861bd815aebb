package domain.usecase

import network.AppSettingsStore

class GetLanguageUseCase(
    @JvmField val appInfoDataSource: AppSettingsStore
) {
}
