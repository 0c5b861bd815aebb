/*
 * Groups the analytics dependencies: an EventNameHandler, the GtmAnalyticsApi client, id and token
 * providers and an AppSettingsStore; constructing it initializes Firebase with the given context.
 */
package app.analytics11

import android.content.Context
import analytics.event.EventNameHandler
import com.google.firebase.FirebaseApp
import network.AppSettingsStore

class AnalyticsConfig(
    context: Context,
    val logger: EventNameHandler,
    val gtmAnalyticsApi: GtmAnalyticsApi,
    val phone: () -> String?,
    val reesDid: String,
    val tdId: () -> String,
    val appsflyerId: () -> String,
    val token: suspend () -> String?,
    val appInfoDataSource: AppSettingsStore,
    val tdDeviceId: String
) {
    init {
        FirebaseApp.initializeApp(context)
        FirebaseApp.initializeApp(context)
    }
}
