// Stands in for the REES46 personalisation SDK (com.rees46:rees46-sdk, not available here):
// the device and session ids that the app sends with its searches. The real SDK gets them from
// its own server; here they are made on this device, the device id kept for the process.
// Price-drop and back-in-stock subscriptions are kept here and, when the system property
// lanvotia.localServer names the store's stand-in server, sent to it (subscriptions/...).
package com.rees46.sdk

import com.belritix.api.OnApiCallbackListener
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.json.JSONObject

class REES46 private constructor() {
    /** The id the SDK gave this device; null until initialised, here made at once. */
    val did: String? = UUID.randomUUID().toString()

    /** The id of the current session. */
    val sid: String = UUID.randomUUID().toString()

    /** The A/B segment the SDK puts this device in (the real SDK draws it once per device). */
    val segment: String = if (java.util.concurrent.ThreadLocalRandom.current().nextBoolean()) "A" else "B"

    /** One subscription the SDK was given. */
    data class Subscription(
        val type: String,
        val itemId: String,
        val email: String?,
        val phone: String?,
        val price: Double?,
    )

    /** Every subscription given to this SDK, in order. */
    val subscriptions: MutableList<Subscription> = java.util.Collections.synchronizedList(mutableListOf())

    /** The profile fields last given to the SDK (REES46.profile), by key. */
    val profileFields: MutableMap<String, String> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** The SDK's event tracking: no REES46 service here, so a custom event goes nowhere. */
    val trackEventManager = TrackEventManager()

    class TrackEventManager internal constructor() {
        fun customTrack(
            event: String,
            email: String?,
            phone: String?,
            loyaltyId: String?,
            externalId: String?,
            category: String?,
            label: String?,
            value: Int?,
        ) {}
    }

    /** The notification ids of the SDK's pushes that the user opened, in order. */
    val clickedNotifications: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** A push of the SDK's was opened: its extras carry the notification's id. */
    fun notificationClicked(extras: android.os.Bundle) {
        extras.getString("REES46.NOTIFICATION_ID")?.let { clickedNotifications += it }
    }

    fun profile(params: com.belritix.api.params.ProfileParams) {
        profileFields.putAll(params.values)
    }

    fun subscribeForPriceDrop(
        id: String,
        currentPrice: Double,
        email: String?,
        phone: String?,
        listener: OnApiCallbackListener?,
    ) = subscribe(Subscription("price", id, email, phone, currentPrice), "subscriptions/subscribe_for_product_price", listener)

    fun subscribeForBackInStock(
        id: String,
        email: String?,
        phone: String?,
        properties: JSONObject?,
        listener: OnApiCallbackListener?,
    ) = subscribe(Subscription("available", id, email, phone, null), "subscriptions/subscribe_for_product_available", listener)

    private fun subscribe(subscription: Subscription, path: String, listener: OnApiCallbackListener?) {
        Thread {
            val server = System.getProperty("lanvotia.localServer")?.takeIf { it.isNotBlank() }
            if (server == null) {
                subscriptions += subscription
                listener?.onSuccess(null)
                return@Thread
            }
            try {
                val body = JSONObject()
                    .put("did", did)
                    .put("sid", sid)
                    .put("item_id", subscription.itemId)
                    .put("email", subscription.email ?: JSONObject.NULL)
                    .put("phone", subscription.phone ?: JSONObject.NULL)
                    .put("price", subscription.price ?: JSONObject.NULL)
                val connection = URL(server.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("X-Device-Id", did)
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
                val status = connection.responseCode
                val text = (if (status < 400) connection.inputStream else connection.errorStream)
                    ?.bufferedReader()?.use { it.readText() }.orEmpty()
                if (status < 400) {
                    subscriptions += subscription
                    listener?.onSuccess(text.takeIf { it.isNotBlank() }?.let(::JSONObject))
                } else {
                    listener?.onError(status, text)
                }
            } catch (e: Exception) {
                listener?.onError(-1, e.message)
            }
        }.start()
    }

    companion object {
        private val shared by lazy { REES46() }

        @JvmStatic
        fun getInstance(): REES46 = shared
    }
}
