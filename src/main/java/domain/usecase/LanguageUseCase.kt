/*
 * Holds an AppSettingsStore as a public JVM field and defines no operations.
 */
package domain.usecase

import network.AppSettingsStore

class LanguageUseCase(
    @JvmField val appInfoDataSource: AppSettingsStore
) {
}
