/*
 * Callback that only sends the fragment to the cart screen.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductDetailsFragmentOnViewCreated2(
    private val fragment: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToCart()
    }
}
