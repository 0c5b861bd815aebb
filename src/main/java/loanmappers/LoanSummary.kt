package loanmappers

import finmodels.InstallmentsData
import java.util.Date
import kz.lanvotia.mobile.technoinstallments.data.models.SyraRenLoanResponse

/**
 * A loan as its detail page shows it. Payments of zero are left out of the counts; a payment counts
 * as paid when its status is "PAID". The loan is named by its own id, else by the id or order asked.
 */
fun SyraRenLoanResponse.toLoanSummary(id: String? = null, orderId: Long? = null): InstallmentsData {
    val plans = loan?.paymentPlans.orEmpty().filterNot { it.amount == 0.0 }
    val paid = plans.filter { it.status == "PAID" }
    val total = plans.sumOf { it.totalAmount ?: it.amount ?: 0.0 }
    val paidAmount = paid.sumOf { it.totalAmount ?: it.amount ?: 0.0 }
    val current = loan?.currentPaymentPlan
    return InstallmentsData(
        monthlyPayment = InstallmentsData.MonthlyPayment(
            id = current?.paymentKey.orEmpty(),
            date = current?.date ?: Date(),
            status = current?.status.orEmpty(),
            amount = current?.amount ?: 0.0,
            currency = current?.currency.orEmpty(),
        ),
        options = InstallmentsData.Options(
            id = loan?.id ?: id ?: orderId?.toString().orEmpty(),
            earlyRepaymentId = loan?.fullPaymentKey.orEmpty(),
            documents = loan?.documents.orEmpty().map { InstallmentsData.Document(it.type.orEmpty(), it.name.orEmpty()) },
        ),
        paymentsLeft = plans.size - paid.size,
        progress = if (total > 0) (paidAmount / total).toFloat() else 0f,
        paidAmount = paidAmount,
        totalAmount = total,
    )
}
