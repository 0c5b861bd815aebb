package kz.lanvotia.mobile.screens.checkout.successpage

import app.order.models.OrderDetailsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    class SuccessPageRecommendationLoader(
    private val fragment: SuccessPageFragment,
    private val orderWrapper: OrderDetailsEntity?
) {
    suspend operator fun invoke() {
        val vm = fragment.successPageViewModel
        val products = orderWrapper?.order?.products
        // Recommendations are anchored to the highest-priced product and its SKU; prices that are
        // missing or not integers count as 0. With no products there is nothing to anchor them
        // to, so loading is skipped.
        val product = products?.maxByOrNull { it.price?.toIntOrNull() ?: 0 } ?: return
        withContext(Dispatchers.Default) {
            vm.loadRecommendations(product.sku.orEmpty(), product)
        }
    }
}
