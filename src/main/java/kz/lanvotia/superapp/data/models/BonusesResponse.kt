/*
 * Groups three bonus balances, each a nullable BonusInfoResponse stored under its own JSON key.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BonusesResponse(
    @Json(name = "lanvotia_bonus_info")
    val lanvotiaBonusInfo: BonusInfoResponse?,

    @Json(name = "fresh_bonus_info")
    val freshBonusInfo: BonusInfoResponse?,

    @Json(name = "marketplace_bonus_info")
    val marketplaceBonusInfo: BonusInfoResponse?
)
