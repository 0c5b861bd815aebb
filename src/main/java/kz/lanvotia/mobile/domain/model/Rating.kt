/*
 * Holds an average rating and a count for each star level from one to five, mapped from snake_case
 * JSON keys.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Rating(
    @Json(name = "rating") val ratingValue: Float?,
    @Json(name = "stars_one") val starsOne: Int?,
    @Json(name = "stars_two") val starsTwo: Int?,
    @Json(name = "stars_three") val starsThree: Int?,
    @Json(name = "stars_four") val starsFour: Int?,
    @Json(name = "stars_five") val starsFive: Int?,
)
