/*
 * Request body carrying a single non-null order id, sent under the JSON key "order_id".
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterPromotionRequest(
    @Json(name = "order_id")
    val orderId: String,
)
