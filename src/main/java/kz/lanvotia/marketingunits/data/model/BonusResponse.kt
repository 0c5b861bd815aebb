package kz.lanvotia.marketingunits.data.model

import moshi.Json
import moshi.JsonClass

/**
 * The single field is nullable, so an empty object yields a BonusResponse with a null bonus.
 */
@JsonClass(generateAdapter = true)
class BonusResponse(
    @Json(name = "bonus")
    val bonus: XBonusResponse?
)
