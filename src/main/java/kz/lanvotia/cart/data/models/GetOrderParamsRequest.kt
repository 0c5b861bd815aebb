/*
 * Holds the request body that Moshi's generated adapter serializes for order parameters, with
 * @Json giving the snake_case wire names.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.cart.data.models.cartcontent.ShippingRequest
import kz.lanvotia.domain.models.Product
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.order.Receiver

/**
 * cartId, cityId and products have no default and must be supplied; every other field has one,
 * with defaultPromotion starting as "cascade" and preorder as false. Each Any? field is written by
 * whatever adapter Moshi picks for its runtime value.
 */
@JsonClass(generateAdapter = true)
data class GetOrderParamsRequest(
        val bonuses: Any? = null,
        @Json(name = "cart_id")
        val cartId: String,
        @Json(name = "city_id")
        val cityId: String,
        val comment: String? = null,
        val customer: Any? = null,
        @Json(name = "default_promotion")
        val defaultPromotion: String = "cascade",
        val deviceInfo: Any? = null,
        @Json(name = "marketing_units")
        val marketingUnits: Any? = null,
        val merchant: Any? = null,
        val payment: Any? = null,
        @Json(name = "preorder")
        val isPreOrder: Boolean = false,
        val products: List<Product>,
        val promotions: List<Promotion>? = null,
        @Json(name = "service_point_id")
        val servicePointId: String? = null,
        val shipping: ShippingRequest? = null,
        @Json(name = "receiver")
        val receiver: Receiver? = null
)
