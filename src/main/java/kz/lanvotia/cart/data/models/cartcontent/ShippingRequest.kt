/*
 * Describes the shipping part of a cart request, covering the comment, date, delivery, pickup,
 * digital address, service addresses, type, time, slot and delivery service. Moshi serializes it
 * under the snake_case names set in each @Json annotation.
 */
package kz.lanvotia.cart.data.models.cartcontent

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.Pickup

/**
 * Every property defaults to null, so callers can set only the fields they have. The generated
 * adapter relies on these defaults when keys are missing.
 */
@JsonClass(generateAdapter = true)
data class ShippingRequest(
	@Json(name = "comment")
	val comment: String? = null,

	@Json(name = "date")
	val date: Date? = null,

	@Json(name = "delivery")
	val delivery: DeliveryRequest? = null,

	@Json(name = "digital_address")
	val digitalAddress: DigitalAddress? = null,

	@Json(name = "pickup")
	val pickup: Pickup? = null,

	@Json(name = "services_addresses")
	val servicesAddresses: List<ServicesAddressRequest?>? = null,

	@Json(name = "type")
	val type: String? = null,

	@Json(name = "shipping_time")
	val shippingTime: String? = null,

	@Json(name = "shipping_time_label")
	val shippingTimeLabel: String? = null,

	@Json(name = "slot")
	val slot: String? = null,

	@Json(name = "delivery_service")
	val deliveryService: String? = null,
)
