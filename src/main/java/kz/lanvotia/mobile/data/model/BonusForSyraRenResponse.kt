/*
 * Moshi model for a bonus reply; each @Json key fills a nullable property that stays null when
 * absent.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BonusForSyraRenResponse(
    @Json(name = "bonus_amount") val bonusAmount: Int? = null,
    @Json(name = "bonus_type") val bonusType: String? = null,
    @Json(name = "total_bonus_amount") val totalBonusAmount: Int? = null
)
