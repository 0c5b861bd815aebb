/*
 * Carries a set of credit details as a Serializable value, with every constructor property
 * optional and defaulting to null so that any subset of JSON keys can be parsed; Moshi pairs the
 * class with CreditJsonAdapter through the JsonClass annotation.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.order.Action

@JsonClass(generateAdapter = true)
data class Credit(
    @Json(name = "amount") var amount: String? = null,
    @Json(name = "contract_number") var contractNumber: String? = null,
    @Json(name = "documents") val documents: Documents? = null,
    @Json(name = "duration") var duration: Int? = null,
    @Json(name = "monthly_payment") var monthlyPayment: String? = null,
    @Json(name = "offer_id") var offerId: String? = null,
    @Json(name = "partner") var partner: String? = null,
    @Json(name = "partner_status") val partnerStatus: String? = null,
    @Json(name = "payment_type") val paymentType: String? = null,
    @Json(name = "product_code") var productCode: String? = null,
    @Json(name = "redirect_url") val redirectUrl: String? = null,
    @Json(name = "reference_id") var referenceId: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "image") var image: String? = null,
    @Json(name = "actions") val actions: List<Action>? = null
): Serializable {
    /** The chosen offer's terms, set on the cart before an online credit order. */
    var rate: String? = null
    /**
     * rate, overpayment and productName are declared in the class body, so Kotlin leaves them out
     * of equals, hashCode, copy and toString, and CreditJsonAdapter neither reads nor writes them.
     */
    var overpayment: String? = null
    var productName: String? = null
}
