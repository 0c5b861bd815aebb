/*
 * Holds two nullable values read from JSON: the customerIin string and the verified flag.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BioDataVerificationStatusResponse(
    @Json(name = "customerIin")
    val customerIin: String?,
    @Json(name = "verified")
    val verified: Boolean?
)
