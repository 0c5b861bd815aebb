/*
 * Holds the nullable flags and products text of a special price, which SpecialPriceJsonAdapter
 * serializes.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecialPrice(
    val active: Boolean?,
    val multiple: Boolean?,
    val products: String?
)
