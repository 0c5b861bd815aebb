package kz.lanvotia.checkout.domain.responses

import jq.Json
import jq.JsonClass

/**
 * Both fields are nullable, so verified can be true, false or absent.
 */
@JsonClass(generateAdapter = true)
data class BioDataVerificationStatusResponse(
    @Json(name = "customerIin")
    val customerIin: String?,
    @Json(name = "verified")
    val verified: Boolean?
)
