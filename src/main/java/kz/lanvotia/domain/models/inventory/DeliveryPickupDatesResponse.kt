/*
 * Holds per-SKU delivery and pickup details decoded from JSON. Every property is nullable with no
 * default, so an absent or null key simply yields null. The dates stay as raw strings here, unlike
 * the Date-typed responses.
 */
package kz.lanvotia.domain.models.inventory

import kz.lanvotia.domain.models.products.DeliveryTimeResponse
import kz.lanvotia.mobile.model.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliveryPickupDatesResponse(
    @Json(name = "sku")
    val sku: String?,
    @Json(name = "delivery_min_date")
    val deliveryMinDate: String?,
    @Json(name = "delivery_max_date")
    val deliveryMaxDate: String?,
    @Json(name = "pickup_date")
    val pickupDate: String?,
    @Json(name = "has_express_delivery")
    val hasExpressDelivery: Boolean?,
    @Json(name = "has_fast_delivery")
    val hasFastDelivery: Boolean?,
    @Json(name = "delivery_time")
    val deliveryTime: DeliveryTimeResponse?
) : BaseResponse()
