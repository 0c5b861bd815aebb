/*
 * Wraps one optional discount read from the "discount" JSON key.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Order(
    val discount: Discount?,
)
