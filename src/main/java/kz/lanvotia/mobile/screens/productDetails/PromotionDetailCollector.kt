/*
 * Forwards each non-null promotion model to the view model's addPromotionInDetail, once per
 * emission.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.promotionui.PromotionUIModel

class PromotionDetailCollector(private val viewModel: ProductDetailsViewModel) : FlowCollector<PromotionUIModel?> {
    override suspend fun emit(value: PromotionUIModel?) {
        // A null emission is dropped and the view model is left unchanged.
        value?.let {
            viewModel.addPromotionInDetail(it)
        }
    }
}
