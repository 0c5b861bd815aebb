/*
 * Suspending source returning a list of PromotionUi wrapped in ApiResult.
 */
package repository.api

import app.product.ui.PromotionUi
import result.ApiResult

interface ProductsSource {
    suspend fun loadProducts(): ApiResult<List<PromotionUi>>
}
