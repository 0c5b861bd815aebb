/*
 * Holds a discount: a nullable integer amount and a nullable flag read from the "percentage" key.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DiscountResponse(
    @Json(name = "amount")
    val amount: Int?,
    @Json(name = "percentage")
    val percentage: Boolean?
)
