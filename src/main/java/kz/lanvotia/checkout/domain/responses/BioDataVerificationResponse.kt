/*
 * Wraps a nullable list of BioDataVerificationResult entries under the key "verificationResults".
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BioDataVerificationResponse(
    @Json(name = "verificationResults")
    val verificationResults: List<BioDataVerificationResult>?
)
