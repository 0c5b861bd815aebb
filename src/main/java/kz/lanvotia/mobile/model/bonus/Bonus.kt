/*
 * Carries a bonus summary read from JSON by Moshi; every property is nullable and is read from the
 * key of the same name.
 */
package kz.lanvotia.mobile.model.bonus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

/**
 * Only nearestSum and status have defaults, so BonusJsonAdapter tracks only those two in its bit
 * mask.
 */
@JsonClass(generateAdapter = true)
class Bonus(

    @Json(name = "accumulatedPurchases")
    val accumulatedPurchases: Int?,

    @Json(name = "bonusAccessible")
    val bonusAccessible: Int?,

    @Json(name = "bonusNotAccessible")
    val bonusNotAccessible: Int?,

    @Json(name = "leftToAccumulate")
    val leftToAccumulate: Int?,

    @Json(name = "nearestEndDate")
    val nearestEndDate: String?,

    @Json(name = "nearestSum")
    val nearestSum: String? = null,

    @Json(name = "status")
    val status: String? = null

    ): BaseResponse()
