// Stands in for the REES46 SDK's push messaging service, whose helper its component injects (com.rees46:rees46-sdk, not available here).
package com.belritix.features.notification.service

import com.belritix.features.notification.presentation.helpers.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService

class NotificationService : FirebaseMessagingService() {
    lateinit var notificationHelper: NotificationHelper
}
