package kz.lanvotia.mobile.model.checkout.order

import json.Json
import json.JsonClass

/**
 * Delegated order status request
 *
 */
@JsonClass(generateAdapter = true)
class DelegatedOrderStatusRequest(
    @Json(name = "delegate_token")
    val delegateToken: String? = null,
)
