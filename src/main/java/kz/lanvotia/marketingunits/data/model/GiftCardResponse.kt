/*
 * Holds a gift card amount as a non-nullable Int, so parsing fails when the amount is absent.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GiftCardResponse(
    val amount: Int,
)
