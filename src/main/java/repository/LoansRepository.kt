/*
 * Declares loan lookups: available loan programs for a request, returned untyped as Any?, and a
 * loan or installment offer for a product.
 */
package repository

import kz.lanvotia.domain.models.cpms.GetAvailableLoanProgramsRequest
import kz.lanvotia.domain.models.cpms.LoanOrInstallmentBySku
import kz.lanvotia.domain.models.cpms.ProductInfo
import result.ApiResult

interface LoansRepository {
    suspend fun getAvailableLoanPrograms(request: GetAvailableLoanProgramsRequest): Any?
    suspend fun getLoanOrInstallment(productInfo: ProductInfo, isAnnuityLessThanMin: Boolean): ApiResult<LoanOrInstallmentBySku>
}
