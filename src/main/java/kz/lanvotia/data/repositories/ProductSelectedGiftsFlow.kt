package kz.lanvotia.data.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.promotionui.PromotionUIModel

/**
 * Maps the global promotions map ([Flow]) to the [PromotionUIModel] of a specific product.
 */
class ProductSelectedGiftsFlow(
    private val sourceFlow: Flow<Map<String, PromotionUIModel>>,
    private val productKey: String,
) : Flow<PromotionUIModel?> {
    /**
     * Emits once per upstream map, including null when the product has no entry, so equal values
     * may repeat.
     */
    override suspend fun collect(collector: FlowCollector<PromotionUIModel?>) {
        sourceFlow.collect { giftsMap ->
            collector.emit(giftsMap[productKey])
        }
    }
}
