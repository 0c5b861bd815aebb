package kz.lanvotia.data.model

import json.Json
import json.JsonClass

/**
 * Wire model whose list may be absent or null; the adapter leaves it null then.
 */
@JsonClass(generateAdapter = true)
class AllowedPaymentMethodsResponse(
    @Json(name = "allowed_payment_methods")
    val allowedPaymentMethodResponses: List<PaymentMethodResponse>?,
)
