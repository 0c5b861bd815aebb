// Stands in for the REES46 SDK's push notification handler (com.rees46:rees46-sdk, not available here).
package com.belritix.handlers.notifications

import com.belritix.features.notification.domain.helpers.NotificationClickProcessor
import com.belritix.sdk.domain.usecases.notification.UpdateNotificationSourceUseCase

class NotificationHandler(
    val updateSourceUseCase: UpdateNotificationSourceUseCase,
    val notificationClickProcessor: NotificationClickProcessor,
)
