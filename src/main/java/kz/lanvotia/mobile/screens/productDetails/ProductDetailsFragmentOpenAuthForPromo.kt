/*
 * Suspending call that sends an auth event through the fragment's sendAuthEventUseCase repository.
 */
package kz.lanvotia.mobile.screens.productDetails

internal class ProductDetailsFragmentOpenAuthForPromo(
    private val fragment: ProductDetailsFragment,
) {
    suspend operator fun invoke() {
        fragment.sendAuthEventUseCase.repository.sendAuthEvent()
    }
}
