package kz.lanvotia.mobile.technoinstallments.data.models

import jq.f_2
import jq.j_2
import kz.lanvotia.mobile.model.BaseResponse

/**
 * The Kotlin property names differ from the JSON keys ("currentPlanPayment", "planPayments");
 * renaming a property leaves the wire format unchanged.
 */
@j_2(generateAdapter = true)
class SyraRenLoansResponse(
    @f_2(name = "currentPlanPayment") val currentPaymentPlan: CurrentPaymentPlan?,
    @f_2(name = "loans") val loans: List<SyraRenLoan>?,
    @f_2(name = "planPayments") val paymentPlans: List<CurrentPaymentPlan>?
) : BaseResponse()
