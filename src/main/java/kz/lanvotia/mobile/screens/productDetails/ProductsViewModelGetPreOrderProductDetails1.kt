/*
 * Suspend lambda that fetches pre-order details for one product id by calling the use case's
 * repository directly; the result is not kept here.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductsViewModelGetPreOrderProductDetails1(
    private val viewModel: ProductsViewModel,
    private val productId: String
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.getPreOrderProductDetailsUseCase.repository.getPreOrderProductDetails(productId)
    }
}
