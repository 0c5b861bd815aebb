package api

import kz.lanvotia.domain.models.cpms.GetAvailableLoanProgramsRequest
import kz.lanvotia.domain.models.cpms.LoanOrInstallmentBySku
import kz.lanvotia.domain.models.cpms.ProductInfo
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The credit programmes service (CPMS, HostUtils' cpms host): the loans and installments on offer
 * for one product, or for a list of products. Paths beside the cart's api/cpms/v1/products/cart.
 */
interface CPMSService {
    @POST("api/cpms/v1/products/sku")
    suspend fun getLoanOrInstallmentBySku(@Body request: ProductInfo): ApiResult<LoanOrInstallmentBySku>

    @POST("api/cpms/v1/products/list")
    suspend fun getAvailableLoanPrograms(@Body request: GetAvailableLoanProgramsRequest): ApiResult<LoanOrInstallmentBySku>
}
