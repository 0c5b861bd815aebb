/*
 * Callback that scrolls the fragment to the top edge of composeSectionB; the fragment's binding
 * must exist when it runs.
 */
package kz.lanvotia.mobile.screens.productDetails

private class ProductDetailsFragmentInitCompose12(private val productDetailsFragment: ProductDetailsFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        productDetailsFragment.scrollToPosition(productDetailsFragment.binding!!.composeSectionB.getTop())
    }
}
