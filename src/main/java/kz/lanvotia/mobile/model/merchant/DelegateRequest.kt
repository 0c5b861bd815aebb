/*
 * Request body carrying a merchant id, one-time code and phone, all required, serialized under
 * snake_case JSON keys.
 */
package kz.lanvotia.mobile.model.merchant

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DelegateRequest(
    @Json(name = "merchant_id")
    val merchantId: String,
    @Json(name = "otp")
    val otp: String,
    @Json(name = "phone")
    val phone: String
)
