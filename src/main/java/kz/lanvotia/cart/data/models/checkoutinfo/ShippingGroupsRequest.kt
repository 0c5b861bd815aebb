/*
 * Holds one shipping group's fields, each mapped to the snake_case key in its @Json annotation and
 * read and written by ShippingGroupsRequestJsonAdapter.
 */
package kz.lanvotia.cart.data.models.checkoutinfo

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.cart.data.models.cartcontent.ServicesAddressRequest
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup

/**
 * No property has a default, so every argument must be passed even when it is null, and its
 * adapter therefore calls the constructor directly without a bit mask.
 */
@JsonClass(generateAdapter = true)
class ShippingGroupsRequest(
    @Json(name = "date")
    val date: Date?,
    @Json(name = "delivery")
    val delivery: DeliveryAddressRequest?,
    @Json(name = "digital_address")
    val digitalAddressRequest: DigitalAddress?,
    @Json(name = "pickup")
    val pickup: Pickup?,
    @Json(name = "product_quantity")
    val productQuantity: Int?,
    @Json(name = "products")
    val products: List<ShippingGroupsProductsRequest>?,
    @Json(name = "services_addresses")
    val servicesAddresses: List<ServicesAddressRequest>?,
    @Json(name = "shipping_time")
    val shippingTime: String?,
    @Json(name = "slot")
    val slot: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "delivery_service")
    val deliveryService: String?
)
