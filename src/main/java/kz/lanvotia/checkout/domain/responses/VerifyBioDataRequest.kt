/*
 * Holds a bio data check request with a nullable customerIin and a required, non-null uuid.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerifyBioDataRequest(
  @Json(name = "customerIin") val customerIin: String?,
  val uuid: String
)
