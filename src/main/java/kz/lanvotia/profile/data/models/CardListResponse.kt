/*
 * Wraps the optional list of cards returned under the "cards" key.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardListResponse(
    @Json(name = "cards")
    val cards: List<CardsResponse>? = null
)
