/*
 * Pairs a payment plan, read from the JSON key currentPlanPayment, with a partner code; both may
 * be null.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CurrentPaymentPlanWithPartnerCode(
    @Json(name = "currentPlanPayment") val paymentPlan: CurrentPaymentPlan?,
    @Json(name = "partnerCode") val partnerCode: String?
)
