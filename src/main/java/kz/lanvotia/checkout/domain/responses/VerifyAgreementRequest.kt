/*
 * Carries a nullable signAgreementId, sent and read as the JSON key sign_agreement_id.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyAgreementRequest(
  @Json(name = "sign_agreement_id") val signAgreementId: String?
)
