/*
 * Request body for creating a receiver; Kotlin names map to JSON keys "firstname" and "phone".
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiverCreateRequest(
    @Json(name = "firstname") val firstName: String,
    @Json(name = "phone") val phone: String,
)
