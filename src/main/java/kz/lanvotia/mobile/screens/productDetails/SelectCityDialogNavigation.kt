package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

/**
 * Переоткрывает экран товара с теми же аргументами: popBackStack + navigate на [R.id.productDetailsFragment].
 */
internal class SelectCityDialogNavigation(
    private val fragment: ProductDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        // Popping first makes the reopened screen replace the current one instead of stacking a
        // second copy. The arguments are reused unchanged.
        fragment.findNavController().popBackStack()
        fragment.findNavController().navigate(R.id.productDetailsFragment, fragment.arguments)
    }
}
