/*
 * Holds the nullable verificationId, read from and written as the JSON key verification_id.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyAgreementResponse(
  @Json(name = "verification_id") val verificationId: String?
)
