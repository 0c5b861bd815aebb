/*
 * Builds one AnalyticsService from the session, the AppsFlyer and REES46 SDKs, and the app
 * settings. Values passed as functions are read each time the service calls them. The security
 * token, REES46 id and phone are fixed when the service is built.
 */
package kz.lanvotia.mobile.di

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.rees46.sdk.REES46
import analytics4.AnalyticsApi
import kz.lanvotia.mobile.analytics.impl.AnalyticsConfig
import app.snackbar.SnackBarController
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.analytics.impl.AnalyticsService
import app.analytics11.GtmAnalyticsApi
import network.AppSettingsStore

object AnalyticsModule {

    @JvmStatic
    fun provideAnalyticsModule(
        context: Context,
        lanvotiaAnalyticsApi: AnalyticsApi,
        sessionManager: SessionManager,
        gtmAnalyticsApi: GtmAnalyticsApi,
        appInfoDataSource: AppSettingsStore,
        appManager: SnackBarController
    ): AnalyticsService {
        // Guest sessions get one constant token and signed-in sessions the other. The choice is
        // made once here, so later session changes do not alter it for this instance.
        val token =
            if (sessionManager.isGuest()) "GUEST_SECURITY_TOKEN_PLACEHOLDER"
            else "USER_SECURITY_TOKEN_PLACEHOLDER"

        // A null SDK id falls back to an empty string: AppsFlyer's when it is read, REES46's now.
        return AnalyticsService(
            context = context,
            lanvotiaApi = lanvotiaAnalyticsApi,
            analyticsConfig = AnalyticsConfig(
                securityToken = token,
                fnLogin = sessionManager::getCityId,
                fnPassword = sessionManager::getLastName,
                fnMobileAppsFlyerId = {
                    AppsFlyerLib.getInstance().getAppsFlyerUID(context) ?: ""
                },
                fnToken = sessionManager::getAccessToken,
                rees46Uid = REES46.getInstance().did ?: "",
                activePhone = sessionManager.getPhone()),
            gtmApi = gtmAnalyticsApi,
            appInfoDataSource = appInfoDataSource,
            isPopUpShowed = appManager.isSnackBarShown,
        )
    }
}
