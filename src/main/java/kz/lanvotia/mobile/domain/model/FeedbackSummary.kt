/*
 * Holds an optional summary text read from the JSON key summary.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedbackSummary(
    @Json(name = "summary") val summary: String?,
)
