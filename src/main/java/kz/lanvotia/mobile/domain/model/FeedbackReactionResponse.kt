/*
 * Reaction counts and the user's own reaction (JSON key your_reaction); each may be null.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedbackReactionResponse(
    val likes: Int?,
    val dislikes: Int?,
    @Json(name = "your_reaction") val yourReaction: String?,
)
