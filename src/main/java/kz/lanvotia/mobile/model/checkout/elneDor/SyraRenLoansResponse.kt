package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

/**
 * Response wrapper for a list of loans; currentPlanPayment and planPayments use the same JSON keys
 * as in SyraRenLoan.
 */
@JsonClass(generateAdapter = true)
class SyraRenLoansResponse(
    @Json(name = "currentPlanPayment")
    val currentPaymentPlan: CurrentPaymentPlan?,
    @Json(name = "loans")
    val loans: List<SyraRenLoan>?,
    @Json(name = "planPayments")
    val paymentPlans: List<CurrentPaymentPlan>?
) : BaseResponse()
