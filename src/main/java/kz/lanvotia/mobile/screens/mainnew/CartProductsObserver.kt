/*
 * Stores the Resource's cart products in the view model's productsList, or an empty list when any
 * part is null.
 */
package kz.lanvotia.mobile.screens.mainnew

import kz.lanvotia.domain.models.cart.Cart
import app.network.api.Resource

class CartProductsObserver(private val fragment: MainNewFragment) : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        val resource = res as Resource<Cart>?
        fragment.mainViewModel.productsList = resource?.data?.cartProducts ?: emptyList()
    }
}
