/*
 * Describes one shipping group of a cart: a delivery address, digital address or pickup, with
 * date, slot, type, delivery service and the products in it.
 */
package app.shipping

import java.util.Date
import kz.lanvotia.domain.models.cartcontent.AddressEntity
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup
import kz.lanvotia.domain.models.cartcontent.ServicesAddressEntity

/**
 * Every field is nullable and has a default, so any subset can be given; the two lists default to
 * empty rather than null.
 */
data class ShippingGroupsEntity(
    val date: Date? = null,
    val delivery: AddressEntity? = null,
    val digitalAddressRequest: DigitalAddress? = null,
    val pickup: Pickup? = null,
    val productQuantity: Int? = null,
    val products: List<CartProductItem?>? = emptyList(),
    val servicesAddresses: List<ServicesAddressEntity?>? = emptyList(),
    val shippingTime: String? = null,
    val slot: String? = null,
    val type: String? = null,
    val deliveryService: String?= null
)
