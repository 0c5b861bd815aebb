package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The order service's answer to a retail (in-shop) credit order: its ids and the bank's page, if any. */
@JsonClass(generateAdapter = true)
class BrokerRetailOrderResponse(
    @Json(name = "referenceId") val referenceId: String?,
    @Json(name = "orderId") val orderId: String?,
    @Json(name = "redirectUrl") val redirectUrl: String?,
)
