/*
 * When invoked, calls navigateToCart on the held fragment without arguments.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class AddToCartNavigateFunction(
    private val fragment: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {
        // Relies on navigateToCart's default argument.
        fragment.navigateToCart()
    }
}
