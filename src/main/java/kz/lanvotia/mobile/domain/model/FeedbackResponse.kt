/*
 * Reviews, count and a Rating from key rating_and_stars; each field may be null.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackResponse(
    val reviews: List<Review>?,
    val count: Int?,
    @Json(name = "rating_and_stars") val rating: Rating?,
)
