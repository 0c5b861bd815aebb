/*
 * Fetches a string for the given URL, wrapped in ApiResult.
 */
package sync.data

import result.ApiResult

interface ValueFetcher {

    suspend fun fetchValue(url: String): ApiResult<String>
}
