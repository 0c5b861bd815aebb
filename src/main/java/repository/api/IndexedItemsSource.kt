/*
 * Suspending source that loads one page of Labeled items, wrapped in ApiResult.
 */
package repository.api

import app.common.Labeled
import result.ApiResult

interface IndexedItemsSource {
    suspend fun loadIndexed(
        currentPage: Int
    ): ApiResult<List<Labeled>>
}
