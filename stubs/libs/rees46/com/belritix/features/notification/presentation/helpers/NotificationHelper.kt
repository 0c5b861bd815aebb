// Stands in for the REES46 SDK's push notification helper, on the system's notification manager (com.rees46:rees46-sdk, not available here).
package com.belritix.features.notification.presentation.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationHelper(val notificationManager: NotificationManager) {

    /**
     * Shows a push's title and body; tapped, it opens the app's launch screen with the push's data
     * ("data") and its id ("REES46.NOTIFICATION_ID"), which the app hands back to the SDK.
     */
    fun createNotification(context: Context, data: Map<String, String>) {
        val id = data["id"].orEmpty()
        notificationManager.createNotificationChannel(NotificationChannel(CHANNEL, "REES46", NotificationManager.IMPORTANCE_DEFAULT))
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtra("data", HashMap(data))
            .putExtra("REES46.NOTIFICATION_ID", id)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE))
            .build()
        notificationManager.notify(id.hashCode(), notification)
    }

    private companion object {
        const val CHANNEL = "rees46"
    }
}
