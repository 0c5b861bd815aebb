package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "currentPlanPayment" maps to paymentPlan here, the same JSON key as in SyraRenLoansResponse.
 */
@JsonClass(generateAdapter = true)
class CurrentPaymentPlanWithPartnerCode(
    @Json(name = "currentPlanPayment") val paymentPlan: CurrentPaymentPlan?,
    @Json(name = "partnerCode") val partnerCode: String?
)
