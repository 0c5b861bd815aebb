// Stands in for the REES46 SDK's user settings use cases (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.domain.usecases.userSettings

import com.belritix.sdk.domain.repositories.AdvertisingRepository
import com.belritix.sdk.domain.repositories.UserSettingsRepository

class GetUserSettingsValueUseCase(val userSettingsRepository: UserSettingsRepository)
class InitUserSettingsUseCase(val userSettingsRepository: UserSettingsRepository)
class InitializeAdvertisingIdUseCase(val advertisingRepository: AdvertisingRepository, val userSettingsRepository: UserSettingsRepository)
class UpdateUserSettingsValueUseCase(val userSettingsRepository: UserSettingsRepository)
