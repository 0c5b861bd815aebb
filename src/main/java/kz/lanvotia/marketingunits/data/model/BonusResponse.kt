/*
 * Wraps a single nullable XBonusResponse read from the JSON key "bonus".
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BonusResponse(
    @Json(name = "bonus")
    val bonus: XBonusResponse?
)
