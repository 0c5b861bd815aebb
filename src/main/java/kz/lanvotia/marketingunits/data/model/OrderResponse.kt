/*
 * Holds the order part of a benefit: an optional discount and an optional limit, read from the
 * "discount" and "limit" keys.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.marketingunits.data.model.marketing.LimitResponse

@JsonClass(generateAdapter = true)
class OrderResponse(
    @Json(name = "discount")
    val discountResponse: DiscountResponse?,
    @Json(name = "limit")
    val limitResponse: LimitResponse?
)
