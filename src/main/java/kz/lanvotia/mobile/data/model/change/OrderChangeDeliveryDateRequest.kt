/*
 * Request body for changing an order's delivery date: five required strings, each sent under a
 * snake_case JSON key.
 */
package kz.lanvotia.mobile.data.model.change

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderChangeDeliveryDateRequest(
    @Json(name = "city_id")
    val cityId: String,

    @Json(name = "date")
    val date: String,

    @Json(name = "order_id")
    val orderId: String,

    @Json(name = "slot_code")
    val slotCode: String,

    @Json(name = "slot_time")
    val slotTime: String
)
