/*
 * Carries an order status update as five optional strings, each named in JSON by its @Json
 * annotation for Moshi.
 */
package kz.lanvotia.mobile.model.checkout.credit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateOrderStatusRequest(
    @Json(name = "contractNumber") val contractNumber: String?,
    @Json(name = "loanLength") val loanLength: String?,
    @Json(name = "partnerStatus") val partnerStatus: String?,
    @Json(name = "productCode") val productCode: String?,
    @Json(name = "status") val status: String?
)
