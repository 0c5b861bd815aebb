/*
 * Describes a pre-order read from JSON: the record id, city, order id, start and end dates, and
 * the list of ordered products. Only _id is nullable at the top level, while each Product entry
 * has nullable price, quantity and sku.
 */
package kz.lanvotia.domain.models

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PreOrderDetails(
    @Json(name = "_id") val id: String?,
    @Json(name = "city_id") val cityId: String,
    @Json(name = "end_data") val endDate: Date,
    @Json(name = "order_id") val orderId: String,
    @Json(name = "product") val product: List<Product>,
    @Json(name = "start_data") val startDate: Date,
) {

    @JsonClass(generateAdapter = true)
    class Product(
        @Json(name = "price") val price: Int?,
        @Json(name = "quantity") val quantity: Int?,
        @Json(name = "sku") val sku: String?,
    ) {

        /**
         * Nested inside Product with two non-null fields, amount and type.
         */
        @JsonClass(generateAdapter = true)
        class Prepayment(
            @Json(name = "amount") val amount: Int,
            @Json(name = "type") val type: String,
        )
    }
}
