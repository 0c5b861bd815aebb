/*
 * Holds a product's delivery dates, pickup date, express and fast delivery flags and a nested day
 * range, each nullable so a key missing from JSON leaves its field null.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryInfo(
    @Json(name = "delivery_min_date")
    val deliveryMinDate: String?,

    @Json(name = "delivery_max_date")
    val deliveryMaxDate: String?,

    @Json(name = "pickup_date")
    val pickupDate: String?,

    @Json(name = "has_express_delivery")
    val hasExpressDelivery: Boolean?,

    @Json(name = "has_fast_delivery")
    val hasFastDelivery: Boolean?,

    @Json(name = "delivery_time")
    val deliveryTime: DeliveryTimeResponse?
) : Serializable {

    companion object {
        /**
         * This is a fixed serialization version; changing it makes previously serialized instances
         * fail to deserialize.
         */
        private const val serialVersionUID: Long = 1
    }
}
