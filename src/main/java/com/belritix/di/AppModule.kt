package com.belritix.di

import android.app.NotificationManager
import android.content.Context

/**
 * The SDK component's app-level module (DaggerSdkComponent's appModule): the context it was made with
 * and the system's notification manager.
 */
class AppModule(private val context: Context) {

    fun provideContext(): Context = context

    fun provideNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
