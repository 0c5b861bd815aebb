/*
 * Groups the delivery, geo, order, payment, product, product-segment and user parts of an
 * inclusion criteria JSON object, each of which may be absent.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InclusionCriteria(
    val delivery: Delivery?,
    val geo: Geo?,
    val order: OrderX?,
    val payment: Payment?,
    val products: String?,
    @Json(name = "products_segments") val productsSegments: ProductsSegments?,
    val users: Users?
)
