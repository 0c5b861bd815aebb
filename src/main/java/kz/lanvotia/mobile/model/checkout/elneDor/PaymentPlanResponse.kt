/*
 * Wraps the JSON currentPlanPayments array in a property named currentPaymentPlans, so the name in
 * code and the name in JSON differ.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class PaymentPlanResponse(
    @Json(name = "currentPlanPayments") val currentPaymentPlans: List<CurrentPaymentPlanWithPartnerCode>?,
) : BaseResponse()
