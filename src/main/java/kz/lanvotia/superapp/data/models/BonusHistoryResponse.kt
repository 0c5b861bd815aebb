/*
 * Wraps the list of bonus history entries found under the "content" key; the list itself may be
 * null.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BonusHistoryResponse(
    @Json(name = "content")
    val content: List<BonusHistoryItemResponse>?
)
