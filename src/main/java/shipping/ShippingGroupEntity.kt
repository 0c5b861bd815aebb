package shipping

import java.io.Serializable
import java.util.Date
import kz.lanvotia.domain.models.cartcontent.AddressEntity
import kz.lanvotia.domain.models.cartcontent.Pickup
import kz.lanvotia.domain.models.cartcontent.ServicesAddressEntity
import kz.lanvotia.domain.models.products.ProductCC

/** One shipping group of an order: its products, when and how they go, and where. */
data class ShippingGroupEntity(
    val email: String?,
    val pickup: Pickup?,
    val products: List<ProductCC?>?,
    val date: Date,
    val shippingTime: String?,
    val slot: String?,
    val id: String,
    val type: String?,
    val servicesAddresses: List<ServicesAddressEntity>?,
    val deliveryService: String?,
    val shippingAddress: AddressEntity?,
    val deliveryTrackingNumber: String?,
) : Serializable

/** The order entity names the group under this name. */
typealias ShippingGroup = ShippingGroupEntity
