// Stands in for the REES46 SDK's push messaging service, whose helper its component injects (com.rees46:rees46-sdk, not available here).
package com.belritix.features.notification.service

import com.belritix.SDK
import com.belritix.features.notification.presentation.helpers.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NotificationService : FirebaseMessagingService() {
    lateinit var notificationHelper: NotificationHelper

    override fun onCreate() {
        super.onCreate()
        SDK.getInstance().sdkComponent.inject(this)
    }

    /** A push of the SDK's is shown by its helper. */
    override fun onMessageReceived(message: RemoteMessage) {
        notificationHelper.createNotification(this, message.data)
    }
}
