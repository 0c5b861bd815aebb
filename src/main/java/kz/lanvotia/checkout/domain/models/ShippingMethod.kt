/*
 * Groups a list of product strings with an optional list of DeliveryMethods, read from the
 * "delivery_methods" key.
 */
package kz.lanvotia.checkout.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShippingMethod (
    @Json(name = "delivery_methods")
    val deliveryMethods: List<DeliveryMethods>?,
    val products: List<String>
) {
}
