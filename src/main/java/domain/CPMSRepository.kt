package domain

import kz.lanvotia.domain.models.cpms.GetAvailableLoanProgramsRequest
import kz.lanvotia.domain.models.cpms.LoanOrInstallmentBySku
import kz.lanvotia.domain.models.cpms.ProductInfo
import result.ApiResult

/** Loans and installments on offer, as kz.lanvotia.data.repositories.CPMSRepositoryImpl gives them. */
interface CPMSRepository {
    suspend fun getAvailableLoanProgramsBySku(request: ProductInfo, forceRefresh: Boolean): ApiResult<LoanOrInstallmentBySku>

    suspend fun getAvailableLoanPrograms(request: GetAvailableLoanProgramsRequest): ApiResult<LoanOrInstallmentBySku>
}
