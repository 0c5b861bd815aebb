package kz.lanvotia.mobile.analytics.provider.firebase

import app.util.toLongOrZero
import android.content.res.Resources
import android.os.Build
import android.util.Base64
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import m30.BundleUtils
import m30.ProviderConfig
import m30.await
import m30.gtmEventNames
import m30.sha256Hex
import app.threading.ApplicationScope
import mx.format
import ol.AnalyticsHolder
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
        val firebaseAnalytics = AnalyticsHolder.instance()
        firebaseAnalytics.logEvent(
            data.key,
            BundleUtils.toBundle(data.params),
        )
        configure.logger.log("FirebaseProvider ${data.key} ${data.params}")
        // Only events listed in gtmEventNames get the extra HTTP send; every event still goes to
        // Firebase and, when enabled, to UserX.
        if (gtmEventNames.contains(data.key)) {
            // Runs on the application scope because the session and instance ids are awaited, so
            // the HTTP send may complete after track returns.
            ApplicationScope.launch {
                val params = HashMap<String, Any?>().apply {
                    val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    putAll(data.params)
                    put("event_name", data.key)
                    put("event_timestamp", System.currentTimeMillis())
                    put("firebase_event_origin", "app+gtm")
                    put(
                        "user_properties",
                        mapOf(
                            "ga_session_id" to AnalyticsHolder.instance().sessionId.await().toLongOrZero(),
                            "phone" to configure.phoneProvider(),
                            "user_id" to configure.phoneProvider().sha256Hex().take(32),
                            "rees46_device_id" to configure.rees46DeviceId,
                            "client_id" to AnalyticsHolder.instance().appInstanceId.await().orEmpty(),
                            "tdid" to configure.tdidProvider(),
                            "td_device_id" to configure.tdDeviceId,
                        ),
                    )
                    put("device", getDeviceInfo())
                    // Holds the decoded claims as a JSON string, or "" when the token can't be
                    // parsed.
                    put("user_accessToken", decodeAccessToken(configure.accessTokenProvider()))
                    put("appsflyer_id", configure.appsFlyerIdProvider())
                }
                val mediaType = "application/json; charset=utf-8".toMediaType()
                val body = BundleUtils.toJsonObject(params).toString().toRequestBody(mediaType)

                // appsFlyerIdProvider is called again here, so it can differ from the value stored
                // under "appsflyer_id".
                configure.api.send(configure.appsFlyerIdProvider(), body)
                configure.logger.log("GTM Annalytics $params")
            }
        }
        if (userXEnabled) {
            UserX.addEvent(data.key)
        }
    }

    private suspend fun getDeviceInfo(): Map<String, Any?> {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toString()
        // Pixels come from system resources, so the screen_resolution string reads like
        // "1080x2340".
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels.toString()
        return mapOf(
            "category" to "mobile",
            "brand_name" to Build.BRAND.format(),
            "mobile_marketing_name" to Build.MODEL,
            "operation_system" to "Android",
            "operation_system_version" to "Android ${Build.VERSION.RELEASE}",
            "language" to configure.settings.language().code,
            "screen_resolution" to "${screenWidth}x$screenHeight"
        )
    }

    // Returns the token's decoded JWT claims without "payload", or "" if it can't be parsed.
    private fun decodeAccessToken(access_token: String): String {
        var finalPayload = ""

        try {
            val pl = access_token.split(".")
            // Index 1 is the middle segment of a dot-separated JWT; a token with no dot throws
            // here and the method returns "".
            val payload = pl[1]
            val payloadstring =
                String(Base64.decode(payload.toByteArray(charset("UTF-8")), 0), charset("UTF-8"))
            val object3 = JSONObject(payloadstring)
            // The nested "payload" claim is dropped before the claims are attached to the event.
            object3.remove("payload")
            finalPayload = object3.toString()
        } catch (e: Exception) {
        }
        return finalPayload
    }

    override fun getProvider(): ProviderEnum {
        return ProviderEnum.FIREBASE
    }
}
