/*
 * Holds a lock response: an optional benefit, a count of benefits used, and expires, id and
 * status, all three kept as raw strings.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LockPromocodeResponse(
    @Json(name = "benefit")
    val benefitResponse: BenefitResponse?,
    @Json(name = "benefits_used")
    val benefitsUsed: Int?,
    @Json(name = "expires")
    val expires: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "status")
    val status: String?
)
