/*
 * Moshi model for a loan with its documents, current and planned payments, loan and order details
 * and debt. The JSON keys currentPlanPayment and planPayments map to differently named properties,
 * and @JvmSuppressWildcards keeps the list element type exact for the adapter's lookup.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SyraRenLoan(
    @Json(name = "id") val id: String?,
    @Json(name = "contractDate") val contractDate: Date?,
    @Json(name = "contractNumber") val contractNumber: String?,
    @Json(name = "createdAt") val createdAt: Date?,
    @Json(name = "documents") val documents: List<ApplicationDocument>?,
    @Json(name = "currentPlanPayment") val currentPaymentPlan: CurrentPaymentPlan?,
    @Json(name = "fullPaymentKey") val fullPaymentKey: String?,
    @Json(name = "loanDebt") val loanDebt: Double?,
    @Json(name = "loanDetails") val loanDetails: SyraRenLoanDetails?,
    @Json(name = "orderDetails") val orderDetails: SyraRenOrderDetails?,
    @Json(name = "planPayments") val paymentPlans: List<@JvmSuppressWildcards CurrentPaymentPlan>?,
    @Json(name = "status") val status: String?,
)
