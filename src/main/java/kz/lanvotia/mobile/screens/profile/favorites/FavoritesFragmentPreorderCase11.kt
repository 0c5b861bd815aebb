package kz.lanvotia.mobile.screens.profile.favorites

import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC

/**
 * Resolves promotions for a product through the main view model's helper; a null list is treated
 * as empty.
 */
internal class FavoritesFragmentPreorderCase11(private val fragment: FavoritesFragment):Function2<ProductCC?, List<Promotion?>?, Any?> {
    override fun invoke(product: ProductCC?, promotions: List<Promotion?>?): Any? {
        // Accessing mainViewModel.value may create the view model on first use.
        return fragment.mainViewModel.value.promotionsHelper.resolve(promotions ?: emptyList(), product)
    }
}
