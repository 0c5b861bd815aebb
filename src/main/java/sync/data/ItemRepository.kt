/*
 * Uploads a bank statement as a multipart part and lists the banks offered for statements.
 */
package sync.data

import app.cache.BankInfo
import app.cache.BankStatementFile
import okhttp3.MultipartBody
import result.ApiResult

interface ItemRepository {
    suspend fun sendBankStatement(request: MultipartBody.Part): ApiResult<BankStatementFile>

    suspend fun getBanksForStatements(): ApiResult<List<BankInfo>>
}
