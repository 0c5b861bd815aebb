// Stands in for the REES46 SDK's data modules: the notification mapper and the notification data source on the preferences (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.data.di

import com.belritix.sdk.data.mappers.notification.NotificationMapper
import com.belritix.sdk.data.repositories.notification.NotificationDataSource
import com.belritix.sdk.data.repositories.notification.NotificationDataSourceImpl
import com.belritix.sdk.data.repositories.preferences.PreferencesDataSource

class ModelsModule {
    fun provideNotificationMapper() = NotificationMapper()
}

interface DataSourcesModule {
    companion object {
        fun provideNotificationDataSource(preferencesDataSource: PreferencesDataSource): NotificationDataSource =
            NotificationDataSourceImpl(preferencesDataSource)
    }
}
