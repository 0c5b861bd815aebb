package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.flow.FlowCollector

/** The page's loaded product with what goes with it (cart, city), as the page's flow carries it. */
typealias ProductDetailsUIModel = app.shop.ExtendedProductDetails

/** Hands each loaded product of the page's flow to the view model; a missing one changes nothing. */
class ExtendedDetailsCollector(private val viewModel: ProductDetailsViewModel) : FlowCollector<ProductDetailsUIModel?> {
    override suspend fun emit(value: ProductDetailsUIModel?) {
        value?.let(viewModel::collectExtendedProductDetails)
    }
}
