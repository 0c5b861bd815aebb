/*
 * Callback object that sends the user from the product screen to the cart.
 */
package kz.lanvotia.mobile.screens.productDetails

private class ProductDetailsFragmentInitCompose10(private val productDetailsFragment: ProductDetailsFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        productDetailsFragment.navigateToCart()
    }
}
