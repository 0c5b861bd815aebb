package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Delegated order status request
 *
 */
@JsonClass(generateAdapter = true)
class DelegatedOrderStatusRequest(
    @Json(name = "delegate_token")
    val delegateToken: String? = null,
)
