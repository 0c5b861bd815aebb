/*
 * JSON model whose Kotlin names differ from its keys: agreementCodes maps to "agreements" and code
 * maps to "specification_code".
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignAgreementRequest(
    @Json(name = "agreements")
    val agreementCodes: List<String?>?,
    @Json(name = "specification_code")
    val code: String?
)
