/*
 * On add to cart, calls updateList(false) on the main view model, then logs an add_to_cart product
 * event.
 */
package kz.lanvotia.mobile.screens.mainnew

import kz.lanvotia.domain.models.products.ProductCC

private class LoadProductItemsAddToCart(private val fragment: MainNewFragment) : (ProductCC) -> Unit {

    override fun invoke(cc: ProductCC) {
        val vm = fragment.mainViewModel
        vm.updateList(false)
        fragment.mainScreenAnalytics.trackProductEvent(cc, "add_to_cart")
    }

}
