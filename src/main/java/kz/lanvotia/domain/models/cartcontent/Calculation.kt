/*
 * Carries the order totals for a cart as twelve JSON-mapped strings, covering delivery, sub-total,
 * grand total, amount to pay and trade-in values, several with a USD counterpart, plus the USD
 * rate.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Calculation(
    @Json(name = "delivery") val delivery: String? = null,
    @Json(name = "delivery_usd") val deliveryUsd: String? = null,
    @Json(name = "economy") val economy: String? = null,
    @Json(name = "grand_total") val grandTotal: String? = null,
    @Json(name = "grand_total_usd") val grandTotalUsd: String? = null,
    @Json(name = "sub_total") val subTotal: String? = null,
    @Json(name = "sum_to_pay") val sumToPay: String? = null,
    @Json(name = "sum_to_pay_usd") val sumToPayUsd: String? = null,
    @Json(name = "usd_rate") val usdRate: String? = null,
    @Json(name = "technobonus") val technobonus: String? = null,
    @Json(name = "tradein_discount") val tradeinDiscount: String? = null,
    @Json(name = "tradein_grand_total") val tradeinGrandTotal: String? = null
): Serializable
