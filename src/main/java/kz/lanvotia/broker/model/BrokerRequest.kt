/*
 * JSON request body naming a city by city_id and listing goods, each with sku, quantity, price and
 * amount. Moshi code generation is requested for both classes.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrokerRequest(
    @Json(name = "city_id") val cityId: String,
    @Json(name = "goods") val goods: List<GoodsRequest>
) {
    @JsonClass(generateAdapter = true)
    class GoodsRequest(
        @Json(name = "sku") val sku: String,
        @Json(name = "quantity") val quantity: Int,
        @Json(name = "price") val price: Int,
        @Json(name = "amount") val amount: Long,
    )
}
