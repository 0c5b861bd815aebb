/*
 * Callback object that opens the product image gallery on the fragment when invoked.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductDetailsFragmentInitCompose1(private val productDetailsFragment: ProductDetailsFragment) :
    Function0<Unit> {
    override operator fun invoke() {
        productDetailsFragment.openImageGallery()
    }
}
