package kz.lanvotia.broker.data.model.cartcontent

import java.io.Serializable
import java.util.Date
import jq.f_2
import jq.j_2
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup

/**
 * Every field defaults to null, so any subset of keys can be parsed or the object built empty.
 */
@j_2(generateAdapter = true)
data class ShippingLocal(
    @f_2(name = "comment") val comment: String? = null,
    @f_2(name = "date") val date: Date? = null,
    @f_2(name = "delivery") val delivery: DeliveryLocal? = null,
    @f_2(name = "digital_address") val digitalAddress: DigitalAddress? = null,
    @f_2(name = "pickup") val pickup: Pickup? = null,
    @f_2(name = "services_addresses") val servicesAddresses: List<ServicesAddressLocal>? = null,
    @f_2(name = "type") val type: String? = null,
    @f_2(name = "shipping_time") val shippingTime: String? = null,
    @f_2(name = "shipping_time_label") val shippingTimeLabel: String? = null,
    @f_2(name = "slot") val slot: String? = null,
    @f_2(name = "delivery_service") val deliveryService: String? = null,
) : Serializable{
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the class stays
     * compatible; changing it invalidates stored copies.
     */
    companion object {
        private const val serialVersionUID = 1L
    }
}
