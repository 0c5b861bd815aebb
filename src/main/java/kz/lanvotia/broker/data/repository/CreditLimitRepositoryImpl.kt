/*
 * Supplies a credit limit as an Int count, keeping the last LoanLimitInfo from the loan-limit API
 * in memory and answering from it until a forced refresh. API failures are passed through case by
 * case, while getTotal instead sends a credit-limit notification.
 */
package kz.lanvotia.broker.data.repository

import app.checkout.api.LoanLimitApi
import app.util.toIntOrZero
import kz.lanvotia.broker.data.model.CreditLimitPushRequest
import kz.lanvotia.domain.models.cartcontent.LoanLimitInfo
import result.ApiResult
import sync.data.CountRepository

internal class CreditLimitRepositoryImpl(
    private val creditLimitApi: LoanLimitApi
) : CountRepository {

    /**
     * Holds one value for the whole instance, not keyed by itemId, and is set only after a
     * successful fetch.
     */
    private var cachedLoanLimit: LoanLimitInfo? = null

    override suspend fun loadCount(itemId: Int, forceRefresh: Boolean): ApiResult<Int> {
        val cached = cachedLoanLimit?.creditLimit
        // A cached answer carries a null code because no request was made.
        if (!forceRefresh && cached != null) {
            return ApiResult.Success(cached, null)
        }
        return when (val response = creditLimitApi.getLoanLimits(itemId, "android")) {
            is ApiResult.Success -> {
                // The !! throws NullPointerException if a Success arrives without a value.
                val loanLimit = response.value!!
                cachedLoanLimit = loanLimit
                ApiResult.Success(loanLimit.creditLimit.toIntOrZero(), response.code)
            }
            is ApiResult.Failure.HttpError -> {
                // Each failure is rebuilt because response is typed for LoanLimitInfo while this
                // method returns ApiResult<Int>.
                ApiResult.Failure.HttpError(response.message, response.errorInfo)
            }
            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(response.error, response.errorInfo, response.field)
            }
            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(response.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun getTotal() =
        creditLimitApi.sendCreditLimitNotification(CreditLimitPushRequest(loanLimit = "0"))
}
