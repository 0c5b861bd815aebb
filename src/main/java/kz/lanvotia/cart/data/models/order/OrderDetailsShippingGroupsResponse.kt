/*
 * Describes one shipping group in an order's details, as read from JSON.
 */
package kz.lanvotia.cart.data.models.order

import java.util.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.cart.data.models.cartcontent.AddressResponse
import kz.lanvotia.cart.data.models.cartcontent.ServicesAddressResponse
import kz.lanvotia.domain.models.cartcontent.Pickup
import kz.lanvotia.domain.models.inventory.ShippingGroupsProductsResponse

/**
 * id, shipping_time, slot and type are non-null and have no defaults, so reading must find each of
 * them with a non-null value or fail; every other field may be null or absent.
 */
@JsonClass(generateAdapter = true)
class OrderDetailsShippingGroupsResponse(
    @Json(name = "address") val address: AddressResponse?,
    @Json(name = "delivery") val delivery: DeliveryResponse?,
    @Json(name = "email") val email: String?,
    @Json(name = "id") val id: String,
    @Json(name = "pickup") val pickup: Pickup?,
    @Json(name = "products") val products: List<ShippingGroupsProductsResponse>?,
    @Json(name = "date") val date: Date?,
    @Json(name = "shipping_time") val shippingTime: String,
    @Json(name = "slot") val slot: String,
    @Json(name = "type") val type: String,
    @Json(name = "delivery_service") val deliveryService: String?,
    @Json(name = "services_addresses") val servicesAddresses: List<ServicesAddressResponse>?,
)
