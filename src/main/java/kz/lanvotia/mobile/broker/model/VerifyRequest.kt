/*
 * Request body with one nullable sign_agreement_id, encoded by a Moshi-generated adapter.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyRequest(
    @Json(name = "sign_agreement_id")
    val signAgreementId: String?
)
