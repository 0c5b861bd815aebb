/*
 * Event callback that adds the product to the wish list through SuccessPageFragment after a
 * successful event.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import event.Event
import kz.lanvotia.domain.models.products.ProductCC

class SuccessPageFragmentAddRecommendToCart3(
    private val product: ProductCC,
    private val fragment: SuccessPageFragment
) : (Event) -> Unit {
    override fun invoke(event: Event) {
        // A null or false success() skips the call, since only exactly true passes.
        if (event.success() == true) {
            SuccessPageFragment.addProductToWishList(product, fragment)
        }
    }
}
