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
        // The SKU comes from the highest-priced product; prices that are missing or not integers
        // count as 0, and an empty list gives an empty SKU.
        val sku = products?.maxByOrNull { it.price?.toIntOrNull() ?: 0 }?.sku.orEmpty()
        // With no products there is nothing to anchor recommendations to, so loading is skipped.
        val product = products?.maxByOrNull { it.price?.toIntOrNull() ?: 0 } ?: return
        withContext(Dispatchers.Default) {
            vm.loadRecommendations(sku, product)
        }
    }
}
