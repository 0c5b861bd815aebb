/*
 * Holds four optional string fields, otp, order_number, expires_at and time_zone, any of which may
 * be null.
 */
package kz.lanvotia.data.models.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderBarcodeRequest(
    @Json(name = "otp") val otp: String?,
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "expires_at") val expiresAt: String?,
    @Json(name = "time_zone") val timeZone: String?,
)
