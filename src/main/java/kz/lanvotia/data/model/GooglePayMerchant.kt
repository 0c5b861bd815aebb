package kz.lanvotia.data.model

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class GooglePayMerchant(
    @Json(name = "gateway")
    val gateway: String?,
    @Json(name = "gateway_merchant_id")
    val gatewayMerchantId: String?,
    @Json(name = "merchant_name")
    val merchantName: String?,
)
