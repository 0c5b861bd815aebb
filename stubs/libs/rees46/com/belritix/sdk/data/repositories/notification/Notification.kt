// Stands in for the REES46 SDK's notification data source and repository (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.data.repositories.notification

import com.belritix.sdk.data.mappers.notification.NotificationMapper
import com.belritix.sdk.data.repositories.preferences.PreferencesDataSource
import com.belritix.sdk.domain.repositories.NotificationRepository

interface NotificationDataSource

class NotificationDataSourceImpl(val preferencesDataSource: PreferencesDataSource) : NotificationDataSource

class NotificationRepositoryImpl(
    val notificationDataSource: NotificationDataSource,
    val notificationMapper: NotificationMapper,
) : NotificationRepository
