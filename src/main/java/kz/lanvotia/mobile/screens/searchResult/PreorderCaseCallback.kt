/*
 * Adds the product stored under the "PREORDER_PRODUCT" key to the cart, and does nothing when no
 * such product is stored.
 */
package kz.lanvotia.mobile.screens.searchResult

import kz.lanvotia.domain.models.products.ProductCC

class PreorderCaseCallback(private val fragment: SearchResultFragment) : () -> Unit {
    override fun invoke() {
        fragment.preorderViewModel.savedStateHandle.get<ProductCC>("PREORDER_PRODUCT")?.let {
            fragment.addToCart(it)
        }
    }
}
