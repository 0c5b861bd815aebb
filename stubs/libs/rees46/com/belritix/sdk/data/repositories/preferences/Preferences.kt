// Stands in for the REES46 SDK's preferences data source and repository (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.data.repositories.preferences

import com.belritix.sdk.domain.repositories.PreferencesRepository

interface PreferencesDataSource

class PreferencesDataSourceImpl : PreferencesDataSource

class PreferencesRepositoryImpl(val preferencesDataSource: PreferencesDataSource) : PreferencesRepository
