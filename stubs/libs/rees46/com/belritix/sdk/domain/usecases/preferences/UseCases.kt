// Stands in for the REES46 SDK's preferences use cases (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.domain.usecases.preferences

import com.belritix.sdk.domain.repositories.PreferencesRepository

class GetPreferencesValueUseCase(val preferencesRepository: PreferencesRepository)
class InitPreferencesUseCase(val preferencesRepository: PreferencesRepository)
class SavePreferencesValueUseCase(val preferencesRepository: PreferencesRepository)
