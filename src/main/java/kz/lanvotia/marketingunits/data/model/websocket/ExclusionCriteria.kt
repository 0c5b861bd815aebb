/*
 * Seven nullable properties, where the Kotlin property productsSegments maps to the JSON key
 * "products_segments".
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExclusionCriteria(
    val delivery: Delivery?,
    val geo: Geo?,
    val order: String?,
    val payment: Payment?,
    val products: String?,
    @Json(name = "products_segments")
    val productsSegments: ProductsSegments?,
    val users: Users?
)
