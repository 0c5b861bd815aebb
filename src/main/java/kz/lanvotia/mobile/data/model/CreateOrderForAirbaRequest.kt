/*
 * Request body that carries a single order ID under the order_id key.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateOrderForAirbaRequest(
    @Json(name = "order_id") val orderId: String
)
