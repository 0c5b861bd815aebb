/*
 * Holds the checkout delivery options: a required delivery_type string plus nullable courier,
 * express, pickup and organization fields; the JSON key express_deliveries maps to property
 * expressDelivery.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckoutInventoryResponse(
  @Json(name = "delivery_type")
  val deliveryType: String,
  @Json(name = "courier_delivery")
  val courierDelivery: CourierDeliveryResponse?,
  @Json(name = "express_deliveries")
  val expressDelivery: List<ExpressDeliveryResponse>?,
  @Json(name = "pickup_delivery")
  val pickupDelivery: PickupDeliveryResponse?,
  @Json(name = "is_organization")
  val isOrganization: Boolean?,
)
