/*
 * Holds shipping details: comment, date, delivery, pickup, service addresses, type, time labels,
 * slot and delivery service. It is mapped to JSON keys and can be Java-serialized. Every property
 * defaults to null, so an instance can be built from only the known fields.
 */
package kz.lanvotia.broker.data.model.cartcontent

import java.io.Serializable
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup

@JsonClass(generateAdapter = true)
data class ShippingLocal(
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "date") val date: Date? = null,
    @Json(name = "delivery") val delivery: DeliveryLocal? = null,
    @Json(name = "digital_address") val digitalAddress: DigitalAddress? = null,
    @Json(name = "pickup") val pickup: Pickup? = null,
    @Json(name = "services_addresses") val servicesAddresses: List<ServicesAddressLocal>? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "shipping_time") val shippingTime: String? = null,
    @Json(name = "shipping_time_label") val shippingTimeLabel: String? = null,
    @Json(name = "slot") val slot: String? = null,
    @Json(name = "delivery_service") val deliveryService: String? = null,
) : Serializable{
    companion object {
        /**
         * Kept fixed so that serialized instances still match this class. Serialization succeeds
         * only if each non-null property value is itself serializable.
         */
        private const val serialVersionUID = 1L
    }
}
