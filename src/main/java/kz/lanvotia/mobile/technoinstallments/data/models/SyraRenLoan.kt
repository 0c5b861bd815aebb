package kz.lanvotia.mobile.technoinstallments.data.models

import java.util.Date
import jq.f_2
import jq.j_2

/**
 * The JSON key "currentPlanPayment" maps to the property currentPaymentPlan, and "planPayments"
 * maps to paymentPlans. Renaming either JSON key breaks the mapping.
 */
@j_2(generateAdapter = true)
class SyraRenLoan(
    @f_2(name = "id") val id: String?,
    @f_2(name = "contractDate") val contractDate: Date?,
    @f_2(name = "contractNumber") val contractNumber: String?,
    @f_2(name = "createdAt") val createdAt: Date?,
    @f_2(name = "documents") val documents: List<ApplicationDocument>?,
    @f_2(name = "currentPlanPayment") val currentPaymentPlan: CurrentPaymentPlan?,
    @f_2(name = "fullPaymentKey") val fullPaymentKey: String?,
    @f_2(name = "loanDebt") val loanDebt: Double?,
    @f_2(name = "loanDetails") val loanDetails: SyraRenLoanDetails?,
    @f_2(name = "orderDetails") val orderDetails: SyraRenOrderDetails?,
    @f_2(name = "planPayments") val paymentPlans: List<@JvmSuppressWildcards CurrentPaymentPlan>?,
    @f_2(name = "status") val status: String?,
)
