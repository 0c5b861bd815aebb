// Stands in for the REES46 SDK's notification use cases (com.rees46:rees46-sdk, not available here).
package com.belritix.sdk.domain.usecases.notification

import com.belritix.sdk.domain.repositories.NetworkRepository
import com.belritix.sdk.domain.repositories.NotificationRepository

class GetAllNotificationsUseCase(val notificationRepository: NotificationRepository, val networkRepository: NetworkRepository)
class GetNotificationSourceUseCase(val notificationRepository: NotificationRepository)
class UpdateNotificationSourceUseCase(val notificationRepository: NotificationRepository)
