/*
 * Holds three nullable strings (gateway, gateway merchant id and merchant name) that are read from
 * snake_case JSON keys.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GooglePayMerchant(
    @Json(name = "gateway")
    val gateway: String?,
    @Json(name = "gateway_merchant_id")
    val gatewayMerchantId: String?,
    @Json(name = "merchant_name")
    val merchantName: String?,
)
