/*
 * Holds the credit details of a checkout as thirteen nullable properties, each bound by @Json to a
 * snake_case JSON key such as contract_number.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, so code that builds a Credit must pass every argument, even when it
 * is null.
 */
@JsonClass(generateAdapter = true)
data class Credit(
    @Json(name = "amount") val amount: String?,
    @Json(name = "contract_number") val contractNumber: String?,
    @Json(name = "documents") val documents: Documents?,
    @Json(name = "duration") val duration: Int?,
    @Json(name = "monthly_payment") val monthlyPayment: String?,
    @Json(name = "offer_id") val offerId: String?,
    @Json(name = "partner") val partner: String?,
    @Json(name = "partner_status") val partnerStatus: String?,
    @Json(name = "payment_type") val paymentType: String?,
    @Json(name = "product_code") val productCode: String?,
    @Json(name = "redirect_url") val redirectUrl: String?,
    @Json(name = "reference_id") val referenceId: String?,
    @Json(name = "type") val type: String?
)
