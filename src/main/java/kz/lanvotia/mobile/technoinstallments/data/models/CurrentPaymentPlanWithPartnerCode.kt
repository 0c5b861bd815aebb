package kz.lanvotia.mobile.technoinstallments.data.models

import jq.f_2
import jq.j_2

/**
 * "currentPlanPayment" maps to paymentPlan here, the same JSON key as in SyraRenLoansResponse.
 */
@j_2(generateAdapter = true)
class CurrentPaymentPlanWithPartnerCode(
    @f_2(name = "currentPlanPayment") val paymentPlan: CurrentPaymentPlan?,
    @f_2(name = "partnerCode") val partnerCode: String?
)
