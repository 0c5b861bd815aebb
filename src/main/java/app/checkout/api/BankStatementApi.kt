/*
 * Uploads one bank statement file as a multipart part to the broker file service. The caller
 * builds the MultipartBody.Part, including its name and content type.
 */
package app.checkout.api

import kz.lanvotia.broker.data.model.BankStatementResponse
import okhttp3.MultipartBody
import result.ApiResult
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface BankStatementApi {
    @Multipart
    @POST("api/v1/broker-file-service/file/statement")
    suspend fun uploadStatement(
        @Part parts: MultipartBody.Part
    ): ApiResult<BankStatementResponse>
}
