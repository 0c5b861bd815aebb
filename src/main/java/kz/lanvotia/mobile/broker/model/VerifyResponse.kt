/*
 * Verification result. Because otp and verified have default values, the adapter must build this
 * class through the default-argument constructor whenever either key is absent.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyResponse(
    @Json(name = "verification_id")
    val verificationId: String?,
    @Json(name = "otp")
    val otp: String? = null,
    @Json(name = "verified")
    val verified: Boolean? = false
) {
    override fun toString(): String = "VerifyResponse(verificationId=$verificationId, otp=$otp, verified=$verified)"
}
