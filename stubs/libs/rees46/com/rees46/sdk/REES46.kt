// Stands in for the REES46 personalisation SDK (com.rees46:rees46-sdk, not available here):
// the device and session ids that the app sends with its searches. The real SDK gets them from
// its own server; here they are made on this device, the device id kept for the process.
// Price-drop and back-in-stock subscriptions, and the opening of the SDK's pushes, are sent to the
// REES46 service's stand-in on the store's stand-in server, which the system property
// lanvotia.localServer names (subscriptions/..., track/clicked).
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

    /** A push of the SDK's was opened: its extras carry the notification's id, which is reported as clicked. */
    fun notificationClicked(extras: android.os.Bundle) {
        val code = extras.getString("REES46.NOTIFICATION_ID") ?: return
        Thread { runCatching { send("track/clicked", JSONObject().put("did", did).put("code", code)) } }.start()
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
    ) = subscribe("subscriptions/subscribe_for_product_price", id, email, phone, currentPrice, listener)

    fun subscribeForBackInStock(
        id: String,
        email: String?,
        phone: String?,
        properties: JSONObject?,
        listener: OnApiCallbackListener?,
    ) = subscribe("subscriptions/subscribe_for_product_available", id, email, phone, null, listener)

    private fun subscribe(path: String, itemId: String, email: String?, phone: String?, price: Double?, listener: OnApiCallbackListener?) {
        Thread {
            try {
                val body = JSONObject()
                    .put("did", did)
                    .put("sid", sid)
                    .put("item_id", itemId)
                    .put("email", email ?: JSONObject.NULL)
                    .put("phone", phone ?: JSONObject.NULL)
                    .put("price", price ?: JSONObject.NULL)
                val (status, text) = send(path, body)
                if (status < 400) {
                    listener?.onSuccess(text.takeIf { it.isNotBlank() }?.let(::JSONObject))
                } else {
                    listener?.onError(status, text)
                }
            } catch (e: Exception) {
                listener?.onError(-1, e.message)
            }
        }.start()
    }

    /** Posts [body] to the REES46 service's [path]; its status and text. Without the local server there is no service. */
    private fun send(path: String, body: JSONObject): Pair<Int, String> {
        val server = System.getProperty("lanvotia.localServer")?.takeIf { it.isNotBlank() } ?: error("no REES46 service")
        val connection = URL(server.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("X-Device-Id", did)
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val status = connection.responseCode
        val text = (if (status < 400) connection.inputStream else connection.errorStream)
            ?.bufferedReader()?.use { it.readText() }.orEmpty()
        return status to text
    }

    companion object {
        private val shared by lazy { REES46() }

        @JvmStatic
        fun getInstance(): REES46 = shared
    }
}
