package kz.lanvotia.mobile.model.checkout.elneDor

import jq.Json
import jq.JsonClass

/**
 * The JSON key is currentPlanPayment while the property is paymentPlan; renaming either side
 * breaks the mapping.
 */
@JsonClass(generateAdapter = true)
class CurrentPaymentPlanWithPartnerCode(
    @Json(name = "currentPlanPayment") val paymentPlan: CurrentPaymentPlan?,
    @Json(name = "partnerCode") val partnerCode: String?
)
