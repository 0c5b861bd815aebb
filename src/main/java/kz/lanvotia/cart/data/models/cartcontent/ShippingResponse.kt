package kz.lanvotia.cart.data.models.cartcontent

import java.util.Date

import jq.f_2
import jq.j_2

import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup

/**
 * Every property is nullable and defaults to null, so a payload missing any key, or an empty
 * object, still builds an instance. The JSON key names are fixed by the annotations, not by the
 * Kotlin property names.
 */
@j_2(generateAdapter = true)
data class ShippingResponse(
    @f_2(name = "comment")
    val comment: String? = null,
    @f_2(name = "date")
    val date: Date? = null,
    @f_2(name = "delivery")
    val delivery: DeliveryResponse? = null,
    @f_2(name = "digital_address")
    val digitalAddress: DigitalAddress? = null,
    @f_2(name = "pickup")
    val pickup: Pickup? = null,
    @f_2(name = "services_addresses")
    val servicesAddresses: List<ServicesAddressResponse>? = null,
    @f_2(name = "type")
    val type: String? = null,
    @f_2(name = "shipping_time")
    val shippingTime: String? = null,
    @f_2(name = "shipping_time_label")
    val shippingTimeLabel: String? = null,
    @f_2(name = "slot")
    val slot: String? = null,
    @f_2(name = "delivery_service")
    val deliveryService: String? = null,
    @f_2(name = "delivery_tracking_number")
    val deliveryTrackingNumber: String? = null
)
