/*
 * Holds the monthly_amounts array that MonthlyAmountResponseJsonAdapter decodes into MonthlyAmount
 * entries.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MonthlyAmountResponse(
    @Json(name = "monthly_amounts")
    val monthlyAmounts: List<MonthlyAmount>,
)
