/*
 * Moshi request body carrying one card_id string that names a card.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetDefaultCardRequest(@Json(name = "card_id") val cardId: String)
