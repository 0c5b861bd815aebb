package usecase

import finance.repository.FinRepository
import finmodels.CategoryItem
import finmodels.InstallmentsData
import finmodels.LoanDocumentLink
import finmodels.LoanItem
import result.ApiResult
import result.map

/** The user's installment payments due now, across partners (the installments screen's list). */
class TechnoInstallmentPaymentPlanUseCase(private val repository: FinRepository) {
    suspend operator fun invoke(): ApiResult<List<CategoryItem>> = repository.elneDorPaymentPlan()
}

/** Pays an installment payment by its key: the payment page's URL. */
class PayTechnoInstallmentUseCase(private val repository: FinRepository) {
    suspend operator fun invoke(paymentKey: String): ApiResult<String> = repository.payElneDor(paymentKey)
}

/** A partner's installment loans (TD: the store's own installments, AIRBA: Airba Pay's) for the orders list. */
class AirbaPayLoansUseCase(private val repository: FinRepository) {
    suspend operator fun invoke(partnerCode: String): ApiResult<List<LoanItem>> = repository.syraRenLoans(partnerCode)
}

/** One loan as its detail page shows it, by the loan's id. */
class SyraRenLoanUseCase(private val repository: FinRepository) {
    suspend operator fun invoke(loanId: String): ApiResult<InstallmentsData> = repository.syraRenLoan(loanId)
}

/** One loan as its detail page shows it, by its order's id. */
class SyraRenLoanByOrderIdUseCase(private val repository: FinRepository) {
    suspend operator fun invoke(orderId: Long): ApiResult<InstallmentsData> = repository.syraRenLoanByOrderId(orderId)
}

/** A loan's document of a type (the loan's document keys): opened by its PDF's address; nothing is kept on the device. */
class LoanDocumentUseCase(private val repository: FinRepository) {
    suspend operator fun invoke(loanId: String, documentType: String): ApiResult<LoanDocumentLink> =
        repository.getDocument(loanId, documentType).map { LoanDocumentLink(fileName = null, url = it.pdf) }
}

/** A loan's payment calendar: the page reads it through [repository] (FinRepository.syraRenLoanCalendar). */
class AirbaPayLoanCalendarUseCase(val repository: FinRepository)
