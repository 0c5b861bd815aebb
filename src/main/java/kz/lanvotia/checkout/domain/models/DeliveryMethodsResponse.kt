/*
 * Holds the allowed shipping methods as a nullable list under the "allowed_shipping_methods" key.
 */
package kz.lanvotia.checkout.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliveryMethodsResponse (
    @Json(name = "allowed_shipping_methods")
    val allowedShippingMethods: List<ShippingMethod>?
) {
}
