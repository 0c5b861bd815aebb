package kz.lanvotia.cart.data.models.checkoutinfo

import java.util.Date
import jq.f_2
import jq.j_2
import kz.lanvotia.cart.data.models.cartcontent.ServicesAddressRequest
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup

/**
 * No field has a default, so a missing key simply yields null.
 */
@j_2(generateAdapter = true)
class ShippingGroupsRequest(
    @f_2(name = "date")
    val date: Date?,
    @f_2(name = "delivery")
    val delivery: DeliveryAddressRequest?,
    @f_2(name = "digital_address")
    val digitalAddressRequest: DigitalAddress?,
    @f_2(name = "pickup")
    val pickup: Pickup?,
    @f_2(name = "product_quantity")
    val productQuantity: Int?,
    @f_2(name = "products")
    val products: List<ShippingGroupsProductsRequest>?,
    @f_2(name = "services_addresses")
    val servicesAddresses: List<ServicesAddressRequest>?,
    @f_2(name = "shipping_time")
    val shippingTime: String?,
    @f_2(name = "slot")
    val slot: String?,
    @f_2(name = "type")
    val type: String?,
    @f_2(name = "delivery_service")
    val deliveryService: String?
)
