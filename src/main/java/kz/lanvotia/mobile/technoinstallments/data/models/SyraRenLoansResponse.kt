/*
 * JSON key "currentPlanPayment" fills currentPaymentPlan and "planPayments" fills paymentPlans, so
 * property names differ from wire names.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.BaseResponse

@JsonClass(generateAdapter = true)
class SyraRenLoansResponse(
    @Json(name = "currentPlanPayment") val currentPaymentPlan: CurrentPaymentPlan?,
    @Json(name = "loans") val loans: List<SyraRenLoan>?,
    @Json(name = "planPayments") val paymentPlans: List<CurrentPaymentPlan>?
) : BaseResponse()
