// Stands in for the REES46 SDK's network repository (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.data.repositories.network

import com.belritix.sdk.domain.repositories.NetworkRepository
import com.belritix.sdk.domain.repositories.NotificationRepository
import com.belritix.sdk.domain.repositories.UserSettingsRepository

class NetworkRepositoryImpl(
    val userSettingsRepository: UserSettingsRepository,
    val notificationRepository: NotificationRepository,
) : NetworkRepository
