/*
 * Carries the suggestion strings, and the list itself is never null.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SuggestResponse(
    val suggestions: List<String>
)
