/*
 * Holds one agreement entry whose only field, code, is a nullable string read from and written to
 * the JSON key code.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ElneDorAgreement(
  @Json(name = "code") val code: String?
)
