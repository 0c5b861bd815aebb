/*
 * Request body that carries a phone number and a one-time code, both required.
 */
package kz.lanvotia.auth.data.models.verify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyOtpRequest(
    @Json(name = "phone") val phone: String,
    @Json(name = "otp") val otp: String
)
