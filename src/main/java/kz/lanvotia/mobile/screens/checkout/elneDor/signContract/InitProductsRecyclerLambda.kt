/*
 * Fills the product list from a cart resource once it succeeds, mapping the cart with CartMapper
 * into a CartAdapter that gets null as its second argument.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.screens.cart.adapter.CartAdapter
import cartmapper.CartMapper
import app.network.api.Resource

internal class InitProductsRecyclerLambda(
    private val fragment: CheckoutElneDorSignContractFragment
) : (Resource<Cart?>) -> Unit {
    override fun invoke(p1: Resource<Cart?>) {
        // Loading and error results leave the current adapter untouched, while a success whose
        // data is null sets the adapter to null.
        if (p1.status == Status.SUCCESS) {
            fragment.binding.rvProducts.adapter =
                p1.data?.let { CartAdapter(CartMapper.map(it), null) }
        }
    }
}
