package kz.lanvotia.marketingunits.data.model.marketing

import jsonsupport.Json
import jsonsupport.JsonClass

/**
 * All three fields are non-null, so the adapter rejects both a missing key and an explicit JSON
 * null for each.
 */
@JsonClass(generateAdapter = true)
class AddMarketingUnitToCartRequest(
    val code: String,
    @Json(name = "operation_id")
    val operationId: String,
    val type: MarketingUnitRequest.Type
)
