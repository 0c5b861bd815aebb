/*
 * Optional limit with an integer amount and a percentage flag, either possibly absent.
 */
package kz.lanvotia.marketingunits.data.model.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LimitResponse(
    @Json(name = "amount")
    val amount: Int?,
    @Json(name = "percentage")
    val percentage: Boolean?
)
