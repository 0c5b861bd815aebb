/*
 * Holds an order barcode reply: three nullable strings, read from snake_case JSON keys.
 */
package kz.lanvotia.data.models.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderBarcodeResponse(
    @Json(name = "otp") val otp: String?,
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "expires_at") val expiresAt: String?,
)
