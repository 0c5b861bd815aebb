package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a partial payload still parses.
 */
@JsonClass(generateAdapter = true)
data class DiscountHardLimit(
    val amount: Int?,
    val percentage: Boolean?
)
