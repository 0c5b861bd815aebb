/*
 * Fetches the banks that accept statements and uploads a statement file, turning each API reply
 * into an ApiResult of domain types. Bank entries are checked all or nothing: if any entry lacks a
 * required field, the whole call becomes UnknownError(null). An upload that returns a file name is
 * put into a TtlCache built with 30_000L under the single Unit key. This file only ever writes to
 * that cache. Other failure variants are copied unchanged into the new result type.
 */
package kz.lanvotia.broker.data.repository

import kz.lanvotia.broker.data.model.BankStatementResponse
import kz.lanvotia.broker.data.model.SelectBankForStatementsResponse
import result.ApiResult
import result.TtlCache
import app.checkout.api.BankStatementApi
import app.checkout.api.StatementBanksApi
import app.cache.BankInfo
import app.cache.BankStatementFile
import okhttp3.MultipartBody
import sync.data.ItemRepository

internal class StatementRepositoryImpl(
    private val statementApi: BankStatementApi,
    private val banksApi: StatementBanksApi,
) : ItemRepository {

    /**
     * Every upload is stored under the same Unit key rather than a per-file key.
     */
    private val cache = TtlCache<Unit, BankStatementFile>(30_000L)

    override suspend fun getBanksForStatements(): ApiResult<List<BankInfo>> {
        return when (val result = banksApi.getStatementBanks()) {
            is ApiResult.Success -> {
                // map is inline, so each return here exits getBanksForStatements itself. The first
                // entry missing bic, id, logo, title or priority aborts the whole list. For
                // example, with three banks where the second has no title, the result is
                // UnknownError(null), not a list of two banks.
                val banks = result.value!!.map { response ->
                    val bik = response.bic ?: return ApiResult.Failure.UnknownError(null)
                    // Entries without an id are rejected as well, even though the id is not mapped
                    if (response.id == null) return ApiResult.Failure.UnknownError(null)
                    // priority becomes sortOrder. The list keeps the order the API returned and is
                    // not sorted here.
                    BankInfo(
                        bic = bik,
                        logo = response.logo ?: return ApiResult.Failure.UnknownError(null),
                        title = response.title ?: return ApiResult.Failure.UnknownError(null),
                        sortOrder = response.priority ?: return ApiResult.Failure.UnknownError(null)
                    )
                }
                ApiResult.Success(banks)
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.error,
                result.errorInfo,
                result.field
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun sendBankStatement(request: MultipartBody.Part): ApiResult<BankStatementFile> {
        return when (val result = statementApi.uploadStatement(request)) {
            is ApiResult.Success -> {
                val bankStatementResponse = result.value!!

                // Only statementFileName is required; without it the result is UnknownError(null).
                // A missing fileEncoded becomes an empty string instead.
                val mapped = bankStatementResponse.statementFileName?.let {
                    ApiResult.Success(
                        BankStatementFile(
                            bankStatementFileName = it,
                            fileEncoded = bankStatementResponse.fileEncoded.orEmpty()
                        )
                    )
                } ?: ApiResult.Failure.UnknownError(null)

                // Only a mapped success is cached. A response without a file name leaves any
                // earlier cached value in place.
                if (mapped is ApiResult.Success) {
                    cache.put(Unit, mapped.value)
                }

                mapped
            }

            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
            is ApiResult.Failure.NetworkError -> ApiResult.Failure.NetworkError(
                result.error,
                result.errorInfo,
                result.field
            )

            is ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Empty -> ApiResult.Empty
        }
    }
}
