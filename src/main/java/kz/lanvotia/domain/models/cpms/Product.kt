/*
 * Holds five optional fields read from the JSON keys given in @Json. monthly_amount is read as a
 * Double, so fractional amounts are kept.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Product(
    @Json(name = "code") val code: String?,
    @Json(name = "monthly_amount") val monthlyAmount: Double?,
    @Json(name = "name") val name: String?,
    @Json(name = "note") val note: String?,
    @Json(name = "partner_code") val partnerCode: String?
)
