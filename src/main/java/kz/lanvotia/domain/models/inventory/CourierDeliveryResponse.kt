/*
 * Holds courier delivery data: optional delivery_dates and an optional list of delivery_groups,
 * both nullable.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CourierDeliveryResponse(
  @Json(name = "delivery_dates")
  val deliveryDates: DatesResponse?,
  @Json(name = "delivery_groups")
  val deliveryGroups: List<DeliveryGroupsResponse>?,
)
