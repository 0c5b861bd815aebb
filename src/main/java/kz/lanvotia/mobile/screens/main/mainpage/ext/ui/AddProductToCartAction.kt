/*
 * Builds a callback that adds the product saved under "PREORDER_PRODUCT" to the cart via
 * addToCartComplete, and does nothing when none is saved.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment

internal fun MainFragment.addProductToCartAction(): () -> Unit = {
    preorderViewModel.savedStateHandle.get<ProductCC>("PREORDER_PRODUCT")?.let { product ->
        addProductToCart(addToCartComplete, product)
    }
}
