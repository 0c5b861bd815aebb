/*
 * Moshi model holding an optional list of PaymentMethodResponse, read from the
 * allowed_payment_methods key.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AllowedPaymentMethodsResponse(
    @Json(name = "allowed_payment_methods")
    val allowedPaymentMethodResponses: List<PaymentMethodResponse>?,
)
