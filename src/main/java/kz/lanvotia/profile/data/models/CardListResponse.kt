package kz.lanvotia.profile.data.models

import json.Json
import json.JsonClass

/**
 * Omitting "cards" yields null rather than an empty list.
 */
@JsonClass(generateAdapter = true)
class CardListResponse(
    @Json(name = "cards")
    val cards: List<CardsResponse>? = null
)
