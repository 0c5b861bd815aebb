/*
 * Converts loan API responses into the domain models that FinRepository returns. Each method makes
 * one LoanApi call and reshapes the ApiResult with map, so failed results pass through untouched
 * and only successful data is converted. Missing fields fall back to empty strings, zeros or the
 * current date instead of failing. Payment plans are sorted by partner code through a private
 * comparator before mapping.
 */
package kz.lanvotia.mobile.technoinstallments.data.repository

import app.loan.api.LoanApi
import finmodels.CalendarData
import finmodels.CalendarItem
import finmodels.CategoryItem
import finmodels.InstallmentsData
import finmodels.LoanDocument
import finmodels.LoanItem
import finance.repository.FinRepository
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kz.lanvotia.mobile.technoinstallments.data.models.CurrentPaymentPlan
import kz.lanvotia.mobile.technoinstallments.data.models.CurrentPaymentPlanWithPartnerCode
import kz.lanvotia.mobile.technoinstallments.data.models.PayElneDorRequest
import loanmappers.toLoanSummary
import numberext.toDoubleOrZero
import numberext.toIntOrZero
import result.ApiResult
import result.map

class FinRepositoryImpl(private val finApi: LoanApi) : FinRepository {

    /**
     * The requested id is passed into toLoanSummary along with the response, so the summary
     * carries the id that was asked for.
     */
    override suspend fun syraRenLoan(id: String): ApiResult<InstallmentsData> {

        return finApi.getLoanById(id). map { response ->
            response.toLoanSummary(id)
        }
    }

    override suspend fun payElneDor(paymentKey: String): ApiResult<String> {
        // Each call sends a fresh random uuid, so repeating the call never reuses an earlier
        // order id.
        return finApi.createPayment(
            PayElneDorRequest(
                failureUrl = "shopapp://payment.example/failure/",
                paymentKey = paymentKey,
                successUrl = "shopapp://payment.example/success/",
                uuid = UUID.randomUUID().toString()
            )
        ).map {
            // A null paymentUrl becomes an empty string, so a success result can carry an empty
            // link.
            it.paymentUrl.orEmpty()
        }
    }

    override suspend fun syraRenLoanByOrderId(orderId: Long): ApiResult<InstallmentsData> {
        return finApi.getLoanByOrderId(orderId).map { model ->
            model.toLoanSummary(orderId = orderId)
        }
    }

    override suspend fun getDocument(loanId: String, documentType: String): ApiResult<LoanDocument> {
        // Both pdf and html default to empty strings when absent.
        return finApi.getLoanDocument(loanId, documentType).map { response ->
            LoanDocument(response.pdf.orEmpty(), response.html.orEmpty())
        }
    }

    override suspend fun elneDorPaymentPlan(): ApiResult<List<CategoryItem>> {

        // Plans are sorted by partnerCode first, and compareValues places null codes ahead of any
        // non-null code.
        val result = finApi.getCurrentPlanPayments().map { response ->
            response.currentPaymentPlans?.sortedWith(PartnerCodeComparator())?.map { item ->
                val paymentPlan = item.paymentPlan
                // missed is true only when the status is exactly "OVERDUE". A null plan or status
                // counts as not missed.
                val status = paymentPlan?.status == "OVERDUE"
                val penalty = paymentPlan?.penalty ?: 0
                // The amount is kept as the string form of a Double, so a null amount yields
                // "0.0".
                val amount = paymentPlan?.amount.toDoubleOrZero().toString()
                // A missing due date is replaced by the time of mapping, not by a date from the
                // server.
                val date = paymentPlan?.date ?: Date()
                val paymentKey = paymentPlan?.paymentKey.orEmpty()
                val partnerCode = item.partnerCode.orEmpty()
                CategoryItem(
                    amount = amount,
                    date = date,
                    missed = status,
                    penalty = penalty,
                    paymentKey = paymentKey,
                    partnerCode = partnerCode
                )
            }.orEmpty()
        }
        // The payment plan list is returned without the response code
        return if (result is ApiResult.Success) ApiResult.Success(result.data, null) else result
    }

    override suspend fun syraRenLoans(id: String): ApiResult<List<LoanItem>> {
        return finApi.getLoans(id).map { model ->
            model.loans?.map { item ->
                val orderNumber = item.orderDetails?.orderNumber.orEmpty()
                val loanDetails = item.loanDetails
                // Term and monthly payment go through toIntOrZero and are then stored as strings.
                val duration = loanDetails?.term.toIntOrZero().toString()
                val monthlyAmount = loanDetails?.monthlyPayment.toIntOrZero().toString()
                val loanId = item.id.orEmpty()
                val status = item.status.orEmpty()
                LoanItem(
                    orderNumber = orderNumber,
                    monthlyPayment = monthlyAmount,
                    term = duration,
                    loanId = loanId,
                    status = status
                )
            }.orEmpty()
        }
    }

    override suspend fun syraRenLoanCalendar(id: String): ApiResult<CalendarData> {

        return finApi.getLoanById(id).map { response ->
            val loan = response.loan
            // Plans with a zero amount are left out here, and this list is used only to count
            // installments.
            val validPlans: List<CurrentPaymentPlan> = loan?.paymentPlans
                ?.filterNot { it.amount == 0.0 }
                .orEmpty()
            // The debt is truncated to an Int, so fractional amounts are dropped.
            val debtAmount = loan?.loanDebt?.toInt().toIntOrZero()
            val totalInstallments = validPlans.size

            // All plans, zero-amount ones included, go into the calendar groups, so the group
            // contents can exceed the total.
            val groupedByYear = loan?.paymentPlans
                ?.map { plan ->
                    CalendarItem(
                        amount = plan.totalAmount.toDoubleOrZero().toInt(),
                        status = plan.status.orEmpty(),
                        date = plan.date ?: Date()
                    )
                }
                ?.groupBy { item ->
                    val calendar = Calendar.getInstance().apply { time = item.date }
                    // The year comes from a default-zone Calendar, so a date near midnight on New
                    // Year can fall into a different year depending on the device zone.
                    calendar.get(Calendar.YEAR)

                }
                .orEmpty()

            CalendarData(
                groupedByYear = groupedByYear,
                debt = debtAmount,
                total = totalInstallments
            )
        }
    }

    /**
     * Orders plans by partnerCode alone, so plans with equal codes keep their response order,
     * because sortedWith is stable.
     */
    private class PartnerCodeComparator : Comparator<CurrentPaymentPlanWithPartnerCode> {
        override fun compare(first: CurrentPaymentPlanWithPartnerCode, second: CurrentPaymentPlanWithPartnerCode): Int {
            return compareValues(first.partnerCode, second.partnerCode)
        }
    }


}
