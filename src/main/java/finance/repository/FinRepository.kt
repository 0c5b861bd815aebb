package finance.repository

import finmodels.CalendarData
import finmodels.CategoryItem
import finmodels.InstallmentsData
import finmodels.LoanDocument
import finmodels.LoanItem
import result.ApiResult

/**
 * The user's installment loans (the loan service): a loan by id or by its order, a partner's loans,
 * the payments due now, a loan's calendar and documents, and paying a payment by its key (the
 * payment page's URL).
 */
interface FinRepository {
    suspend fun syraRenLoan(id: String): ApiResult<InstallmentsData>
    suspend fun payElneDor(paymentKey: String): ApiResult<String>
    suspend fun syraRenLoanByOrderId(orderId: Long): ApiResult<InstallmentsData>
    suspend fun getDocument(loanId: String, documentType: String): ApiResult<LoanDocument>
    suspend fun elneDorPaymentPlan(): ApiResult<List<CategoryItem>>
    suspend fun syraRenLoans(id: String): ApiResult<List<LoanItem>>
    suspend fun syraRenLoanCalendar(id: String): ApiResult<CalendarData>
}
