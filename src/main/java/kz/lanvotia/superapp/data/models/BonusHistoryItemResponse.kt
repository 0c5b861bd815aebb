/*
 * Holds one bonus history entry decoded from JSON, mapping snake_case keys to properties; every
 * field is nullable, so a missing or null key yields null rather than a decoding failure.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BonusHistoryItemResponse(
    @Json(name = "id")
    val id: String?,

    @Json(name = "bonus_from")
    val bonusFrom: String?,

    @Json(name = "bonus_to")
    val bonusTo: String?,

    @Json(name = "bonus_sum")
    val bonusSum: Double?,

    @Json(name = "converted_sum")
    val convertedSum: Double?,

    @Json(name = "rate")
    val rate: Double?,

    @Json(name = "state")
    val state: String?,

    @Json(name = "created_at")
    val createdAt: String?
)
