package kz.lanvotia.mobile.analytics.impl

import analytics4.AnalyticsApi
import android.content.Context
import app.analytics11.GtmAnalyticsApi
import network.AppSettingsStore

/**
 * The app's analytics service as AnalyticsModule builds it: events go to the store's analytics API
 * ([lanvotiaApi]) and to GTM ([gtmApi]) on behalf of the sender that [analyticsConfig] describes.
 */
class AnalyticsService(
    val context: Context,
    val lanvotiaApi: AnalyticsApi,
    val analyticsConfig: AnalyticsConfig,
    val gtmApi: GtmAnalyticsApi,
    val appInfoDataSource: AppSettingsStore,
    val isPopUpShowed: Boolean,
)

/**
 * Who sends the events: the token for the session kind, and the user's login, sign-up id,
 * AppsFlyer id and access token, read on each call; the REES46 device id and the active phone as
 * they were when the service was built.
 */
class AnalyticsConfig(
    val securityToken: String,
    val fnLogin: () -> String,
    val fnPassword: () -> String,
    val fnMobileAppsFlyerId: () -> String,
    val fnToken: () -> String,
    val rees46Uid: String,
    val activePhone: String,
)
