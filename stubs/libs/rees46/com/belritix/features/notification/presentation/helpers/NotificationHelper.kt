// Stands in for the REES46 SDK's push notification helper, on the system's notification manager (com.rees46:rees46-sdk, not available here).
package com.belritix.features.notification.presentation.helpers

import android.app.NotificationManager

class NotificationHelper(val notificationManager: NotificationManager)
