/*
 * Holds nullable likes and dislikes counts and the string read from the your_reaction key.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Reaction(
    val likes: Int?,
    val dislikes: Int?,
    @Json(name = "your_reaction") val yourReaction: String?,
)
