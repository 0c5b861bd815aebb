package sync.data

import result.ApiResult

interface CountRepository {
    /**
     * Both calls wrap the count in ApiResult, so a failure never reads as zero.
     */
    suspend fun loadCount(lang: Int, clear: Boolean): ApiResult<Int>

    suspend fun getTotal(): ApiResult<Int>
}
