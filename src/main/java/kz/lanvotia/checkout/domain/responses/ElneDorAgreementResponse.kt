/*
 * Carries an agreement response: id, code, duration and a list of ElneDorAgreement entries, all
 * nullable and mapped to the named JSON keys.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ElneDorAgreementResponse(
  @Json(name = "id") val id: String?,
  @Json(name = "code") val code: String?,
  @Json(name = "duration") val duration: Int?,
  @Json(name = "agreements") val agreements: List<ElneDorAgreement>?
)
