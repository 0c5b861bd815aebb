package loans

import kz.lanvotia.domain.models.cpms.GetAvailableLoanProgramsRequest
import kz.lanvotia.domain.models.products.MonthlyAmountResponse
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/** The credit programmes service's monthly payments for a list of products (sku, price, quantity). */
interface LoansApi {
    @POST("api/cpms/v1/products/monthly-amounts")
    suspend fun getMonthlyAmounts(@Body request: GetAvailableLoanProgramsRequest): ApiResult<MonthlyAmountResponse>
}

/** The monthly payment of each product of a feed, by sku, for the cards' "from ... a month". */
class GetAvailableLoanProgramsUseCase(private val api: LoansApi) {

    suspend fun execute(request: GetAvailableLoanProgramsRequest): ApiResult<MonthlyAmountResponse> = api.getMonthlyAmounts(request)

    suspend operator fun invoke(request: GetAvailableLoanProgramsRequest): ApiResult<MonthlyAmountResponse> = execute(request)
}
