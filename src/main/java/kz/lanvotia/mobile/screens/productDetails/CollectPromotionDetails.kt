/*
 * Collects promotion models through PromotionDetailCollector, which passes each non-null one to
 * the view model and skips nulls.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.Flow
import kz.lanvotia.domain.models.promotionui.PromotionUIModel

suspend fun Flow<PromotionUIModel?>.collectPromotionDetails(
    viewModel: ProductDetailsViewModel
) {
    this.collect(PromotionDetailCollector(viewModel))
}
