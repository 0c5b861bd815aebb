/*
 * Request body carrying a nullable token and verification id, serialized as "token" and
 * "verification_id".
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyTokenAgreementRequest(
    @Json(name = "token")
    val token: String?,
    @Json(name = "verification_id")
    val verificationId: String?
)
