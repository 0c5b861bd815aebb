/*
 * Models a payment with optional card and credit objects plus currency, prepayment and type
 * strings, all nullable and defaulting to null when absent.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "card")
    val card: Card? = null,
    @Json(name = "credit")
    val credit: Credit? = null,
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "prepayment")
    val prepayment: String? = null,
    @Json(name = "type")
    val type: String? = null
)
