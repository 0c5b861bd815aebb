/*
 * Moshi-mapped checkout inventory response: a delivery date window with per-day time slots, pickup
 * points and stores as ServicePoint lists, and delivery options with per-zone costs. Every
 * top-level field is nullable, so an absent key leaves it null instead of failing the parse. The
 * classes under Dates implement Serializable with a fixed serialVersionUID, while ExpressDelivery
 * and GeoZones do not.
 */
package kz.lanvotia.domain.models.inventory

import java.io.Serializable
import java.util.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.domain.models.products.DeliveryTimeResponse
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class CheckoutInventoryBasicResponse(
    @Json(name = "delivery_dates")
    val deliveryDates: Dates?,
    @Json(name = "pickup_points")
    val pickupPoints: List<ServicePoint>?,
    @Json(name = "stores")
    val stores: List<ServicePoint>?,
    @Json(name = "deliveries")
    val deliveries: List<ExpressDelivery>?
): BaseResponse() {

    /**
     * minDate and maxDate are non-null with no default, so parsing fails on a body lacking either;
     * slots falls back to null when its key is absent.
     */
    @JsonClass(generateAdapter = true)
    class Dates(
        @Json(name = "min_date")
        val minDate: Date,
        @Json(name = "max_date")
        val maxDate: Date,
        @Json(name = "slots")
        val slots: List<Slots>? = null
    ): Serializable {
        companion object {
            private const val serialVersionUID: Long = 1
        }
        /**
         * One day of slots; the JSON key "slots" at this level is read into timeSlots.
         */
        @JsonClass(generateAdapter = true)
        class Slots(
            @Json(name = "date")
            val date: String? = null,
            @Json(name = "slots")
            val timeSlots: List<TimeSlots>? = null
        ): Serializable {
            companion object {
                private const val serialVersionUID: Long = 1
            }
            @JsonClass(generateAdapter = true)
            class TimeSlots(
                @Json(name = "slot_code")
                val slotCode: String? = null,
                @Json(name = "time_start")
                val timeStart: String? = null,
                @Json(name = "time_stop")
                val timeStop: String? = null
            ): Serializable {
                companion object {
                    private const val serialVersionUID: Long = 1
                }
                /**
                 * Renders the range for display, e.g. timeStart "10:00" and timeStop "12:00" give
                 * "10:00 - 12:00"; a null end prints as "null".
                 */
                override fun toString(): String {
                    return "$timeStart - $timeStop"
                }
            }
        }
    }

    /**
     * deliveryCost is a String here but an Int on each GeoZones entry, so the two need conversion
     * before they can be compared.
     */
    @JsonClass(generateAdapter = true)
    class ExpressDelivery(
        @Json(name = "delivery_type")
        val deliveryType: String?,
        @Json(name = "delivery_service")
        val deliveryService: String?,
        @Json(name = "geo_zones")
        val geoZones: List<GeoZones>?,
        @Json(name = "delivery_time")
        val deliveryTime: DeliveryTimeResponse?,
        @Json(name = "delivery_cost")
        val deliveryCost: String?
    ) {
        @JsonClass(generateAdapter = true)
        class GeoZones(
            @Json(name = "geo_id")
            val geoId: String?,
            @Json(name = "delivery_cost")
            val deliveryCost: Int?,
        )
    }
}
