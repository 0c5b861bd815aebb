/*
 * Callback for a tap on carousel item p1. It records the selection, together with the screen's sku
 * argument, in the carousel view model, then opens the image gallery.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductDetailsFragmentInitCompose2(private val productDetailsFragment: ProductDetailsFragment) :
    Function1<Int, Unit> {
    override operator fun invoke(p1: Int) {
        productDetailsFragment.pdpCarouselViewModel.value.onItemSelected(p1, productDetailsFragment.args.sku)
        productDetailsFragment.openImageGallery()
    }
}
