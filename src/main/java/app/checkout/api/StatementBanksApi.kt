/*
 * Loads the list of banks offered for statements from the config service, using a GET with no
 * parameters.
 */
package app.checkout.api

import kz.lanvotia.broker.data.model.SelectBankForStatementsResponse
import result.ApiResult
import retrofit2.http.GET

interface StatementBanksApi {
    @GET("config-discovery/api/v1/statement-banks")
    suspend fun getStatementBanks(): ApiResult<List<SelectBankForStatementsResponse>>
}
