/*
 * Callback that forwards two strings, unchanged and in order, to the fragment's onCashbackClicked
 * handler.
 */
package kz.lanvotia.mobile.screens.productDetails

private class ProductDetailsFragmentInitCompose16(private val productDetailsFragment: ProductDetailsFragment) :
    Function2<String, String, Unit> {
    override operator fun invoke(
        first: String,
        second: String
    ) {
        productDetailsFragment.onCashbackClicked(first, second)
    }
}
