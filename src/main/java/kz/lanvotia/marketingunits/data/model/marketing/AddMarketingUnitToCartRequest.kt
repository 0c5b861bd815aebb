/*
 * Request body with three required fields; operationId is sent under the JSON key "operation_id".
 */
package kz.lanvotia.marketingunits.data.model.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddMarketingUnitToCartRequest(
    val code: String,
    @Json(name = "operation_id")
    val operationId: String,
    val type: MarketingUnitRequest.Type
)
