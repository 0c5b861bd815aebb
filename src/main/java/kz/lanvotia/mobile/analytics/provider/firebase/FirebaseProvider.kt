/*
 * Sends each tracked event to the analytics client from FA.getAnalytics() and writes it to the
 * configured logger. For keys listed in gtmEventNames, it also builds a JSON payload on a
 * coroutine and posts it through configure.gtmAnalyticsApi. That payload merges the event params
 * with user identifiers, device details and decoded access-token claims. When userXEnabled is set,
 * the event key is also passed to UserX.
 */
package kz.lanvotia.mobile.analytics.provider.firebase

import app.util.toLongOrZero
import android.content.res.Resources
import android.os.Build
import android.util.Base64
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import app.analytics11.AnalyticsConfig as ProviderConfig
import app.analytics11.mapToJson
import app.analytics11.toBundle
import app.tasks6.await
import m30.gtmEventNames
import m30.sha256Hex
import threading.AppScope as ApplicationScope
import tracking.FA
import org.json.JSONObject
import pro.userx.UserX
import analytics.event.AnalyticsProvider
import analytics.event.EventData
import java.util.HashMap

class FirebaseProvider(
    val configure: ProviderConfig,
    val userXEnabled: Boolean,
) : AnalyticsProvider {
    override fun track(data: EventData) {
        val firebaseAnalytics = FA.getAnalytics()
        firebaseAnalytics.logEvent(
            data.key,
            data.params.toBundle(),
        )
        configure.logger.log("FirebaseProvider ${data.key} ${data.params}")
        // Only keys in gtmEventNames trigger the extra network send; other events stop after the
        // local logging.
        if (gtmEventNames.contains(data.key)) {
            // launch returns at once, so track does not wait for the awaited session and instance
            // ids or the HTTP call, and the payload holds whatever values exist when the coroutine
            // runs.
            ApplicationScope.launch {
                val params = HashMap<String, Any?>().apply {
                    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    // Event params go in first, so a param named event_name, event_timestamp,
                    // device or another fixed key is overwritten by the puts that follow.
                    putAll(data.params)
                    put("event_name", data.key)
                    put("event_timestamp", System.currentTimeMillis())
                    put("firebase_event_origin", "app+gtm")
                    put(
                        "user_properties",
                        mapOf(
                            "ga_session_id" to FA.getAnalytics().sessionId.await().toLongOrZero(),
                            "phone" to configure.phone(),
                            "user_id" to configure.phone().sha256Hex().take(32),
                            "rees46_device_id" to configure.reesDid,
                            "client_id" to FA.getAnalytics().appInstanceId.await().orEmpty(),
                            "tdid" to configure.tdId(),
                            "td_device_id" to configure.tdDeviceId,
                        ),
                    )
                    put("device", getDeviceInfo())
                    // A null token becomes "", which has no second segment, so decodeAccessToken
                    // returns "".
                    put("user_accessToken", decodeAccessToken(configure.token().orEmpty()))
                    put("appsflyer_id", configure.appsflyerId())
                }
                val mediaType = "application/json; charset=utf-8".toMediaType()
                val body = params.mapToJson().toString().toRequestBody(mediaType)

                configure.gtmAnalyticsApi.sendAppEvent(configure.appsflyerId(), body)
                configure.logger.log("GTM Annalytics $params")
            }
        }
        if (userXEnabled) {
            UserX.addEvent(data.key)
        }
    }

    private suspend fun getDeviceInfo(): Map<String, Any?> {
        // The pixel sizes come from system resources and become strings, so 1080 and 2400 give
        // "1080x2400".
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toString()
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels.toString()
        return mapOf(
            "category" to "mobile",
            "brand_name" to Build.BRAND.format(),
            "mobile_marketing_name" to Build.MODEL,
            "operation_system" to "Android",
            "operation_system_version" to "Android ${Build.VERSION.RELEASE}",
            "language" to configure.appInfoDataSource.getLanguage().code,
            "screen_resolution" to "${screenWidth}x$screenHeight"
        )
    }

    // Returns the token's decoded JWT claims without "payload", or "" if it can't be parsed.
    private fun decodeAccessToken(access_token: String): String {
        var finalPayload = ""

        try {
            // For "h.p.s", pl[1] is "p"; a token with no dot throws at pl[1], which is caught and
            // leaves the result as "".
            val pl = access_token.split(".")
            val payload = pl[1]
            val payloadstring =
                String(Base64.decode(payload.replace('-', '+').replace('_', '/').toByteArray(charset("UTF-8")), 0), charset("UTF-8"))
            val object3 = JSONObject(payloadstring)
            object3.remove("payload")
            finalPayload = object3.toString()
        } catch (e: Exception) {
        }
        return finalPayload
    }

    override val provider: ProviderEnum
        get() = ProviderEnum.FIREBASE
}
