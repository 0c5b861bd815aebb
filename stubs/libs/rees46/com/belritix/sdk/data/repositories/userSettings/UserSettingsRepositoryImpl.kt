// Stands in for the REES46 SDK's user settings repository, kept in the preferences (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.data.repositories.userSettings

import com.belritix.sdk.data.repositories.preferences.PreferencesDataSource
import com.belritix.sdk.domain.repositories.UserSettingsRepository

class UserSettingsRepositoryImpl(val preferencesDataSource: PreferencesDataSource) : UserSettingsRepository
