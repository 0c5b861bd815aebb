/*
 * Holds one bonus amount read from the "bonus_accessible" key, null when that key is missing.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BonusInfoResponse(
    @Json(name = "bonus_accessible")
    val bonusAccessible: Double?
)
