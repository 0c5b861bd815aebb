/*
 * Supplies the AppsFlyer UID as a tag-manager value and falls back to an empty string when the SDK
 * returns null.
 */
package kz.lanvotia.mobile.analytics

import androidx.annotation.Keep
import com.appsflyer.AppsFlyerLib
import kz.lanvotia.mobile.App
import tagmanager.ValueProvider
import timber.log.Timber

class AppsFlyerIdProvider : ValueProvider {
    @Keep
    override fun getValue(map: MutableMap<String, Any>): String {
        // App.instance must already be set, because the !! throws if it is null.
        val value = AppsFlyerLib.getInstance().getAppsFlyerUID(App.instance!!) ?: ""
        Timber.d("AppsFlyerIdProvider:appsFlyerId=${value}")
        return value
    }
}
