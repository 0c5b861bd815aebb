/*
 * Callback that applies a newly chosen SKU. It stores the SKU in the product view model's skuState
 * and passes it to the carousel view model with a service flag.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductDetailsFragmentInitCompose19(private val productDetailsFragment: ProductDetailsFragment) :
    Function1<String, Unit> {
    override operator fun invoke(p1: String) {
        productDetailsFragment.productDetailsViewModel.skuState.value = p1
        // The flag is true when args.type contains "services" or "service".
        productDetailsFragment.pdpCarouselViewModel.value.setSku(
            p1,
            productDetailsFragment.args.type.contains("services") || productDetailsFragment.args.type.contains("service")
        )
    }
}
