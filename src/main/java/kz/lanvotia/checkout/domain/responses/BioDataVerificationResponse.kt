package kz.lanvotia.checkout.domain.responses

import jq.Json
import jq.JsonClass

/**
 * A missing or null verificationResults list stays null, not an empty list.
 */
@JsonClass(generateAdapter = true)
data class BioDataVerificationResponse(
    @Json(name = "verificationResults")
    val verificationResults: List<BioDataVerificationResult>?
)
