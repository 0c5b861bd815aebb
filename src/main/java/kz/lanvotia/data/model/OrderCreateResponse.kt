/*
 * Holds the order id and status; both must be present and non-null in the JSON being read.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderCreateResponse(
    @Json(name = "order_id")
    val orderId: String,
    val status: String,
)
