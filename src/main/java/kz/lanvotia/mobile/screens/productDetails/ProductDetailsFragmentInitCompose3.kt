/*
 * Scrolls the product details screen to the top of composeSectionE, and throws if the fragment's
 * binding is null.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductDetailsFragmentInitCompose3(
    private val fragment: ProductDetailsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.scrollToPosition(fragment.binding!!.composeSectionE.top)
    }
}
