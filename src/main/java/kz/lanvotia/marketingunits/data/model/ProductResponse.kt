/*
 * Holds a discount, a multiple flag and a product list, each nullable and mapped from the JSON key
 * named in its annotation.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductResponse(
    @Json(name = "discount") val discountResponse: DiscountResponse?,
    @Json(name = "multiple") val multiple: Boolean?,
    @Json(name = "products") val products: List<XProductResponse>?,
)
