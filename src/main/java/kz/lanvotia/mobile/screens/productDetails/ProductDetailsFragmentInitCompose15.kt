/*
 * Callback that hands a product and a Boolean to the fragment's addToWishList, passing the Boolean
 * through unchanged as the addToWishList argument.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.domain.models.products.ProductCC

internal class ProductDetailsFragmentInitCompose15(private val productDetailsFragment: ProductDetailsFragment) :
    Function2<ProductCC, Boolean, Unit> {
    override operator fun invoke(
        p1: ProductCC,
        p2: Boolean
    ) {
        productDetailsFragment.addToWishList(
            product = p1,
            addToWishList = p2
        )
    }
}
