/*
 * Moshi model wrapping an optional list of PaymentMethod stored under the allowed_payment_methods
 * key.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AllowedPaymentMethods(
    @Json(name = "allowed_payment_methods")
    val allowedPaymentMethods: List<PaymentMethod>?,
)
