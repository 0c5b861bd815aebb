package sync.data

import result.ApiResult

interface CountRepository {
    /**
     * The count is wrapped in ApiResult, so a failure never reads as zero.
     */
    suspend fun loadCount(lang: Int, clear: Boolean): ApiResult<Int>

    suspend fun getTotal(): ApiResult<Unit>
}
