/*
 * Suspending source returning a list of BannerUi wrapped in ApiResult.
 */
package repository.api

import app.product.ui.BannerUi
import result.ApiResult

interface ItemsSource {
    suspend fun loadItems(): ApiResult<List<BannerUi>>
}
