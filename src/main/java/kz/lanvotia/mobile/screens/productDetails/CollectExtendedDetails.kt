/*
 * Hands every emitted product model, null ones included, to an ExtendedDetailsCollector built for
 * the view model, suspending until the flow ends.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.Flow

suspend fun Flow<ProductDetailsUIModel?>.collectExtendedDetails(
    viewModel: ProductDetailsViewModel
) {
    this.collect(ExtendedDetailsCollector(viewModel))
}
