/*
 * Holds optional size and sum bounds for an order as integers, mapped from the snake_case JSON
 * keys "max_size", "max_sum", "min_size" and "min_sum".
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderX(
    @Json(name = "max_size") val maxSize: Int?,
    @Json(name = "max_sum") val maxSum: Int?,
    @Json(name = "min_size") val minSize: Int?,
    @Json(name = "min_sum") val minSum: Int?
)
