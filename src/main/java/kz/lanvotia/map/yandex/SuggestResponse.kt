package kz.lanvotia.map.yandex

import json.JsonClass

/**
 * The list is non-null, so a parse must always supply one, even if empty.
 */
@JsonClass(generateAdapter = true)
class SuggestResponse(
    val suggestions: List<String>
)
