/*
 * Wraps the list of promotions found under the JSON promotions key.
 */
package kz.lanvotia.domain.models.stock

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StockResponse(
    @Json(name = "promotions") val promotions: List<Stock>
)
