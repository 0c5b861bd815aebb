package usecase

import finance.repository.FinRepository
import finmodels.CategoryItem
import finmodels.LoanItem
import result.ApiResult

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
