/*
 * Adds one product to the cart from the favourites list through the activity helper, using the
 * promotions' data or an empty list when the data is absent. The helper's callbacks pre-order
 * through the main view model, show errors and reload cart content after success.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.utils.addToCartFromList
import app.network.api.Resource

internal class FavoritesFragmentPreorderCase1(
    private val fragment: FavoritesFragment,
    private val product: ProductCC,
    private val promotionsList: Resource<out List<Promotion>>
): Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().addToCartFromList(
            product = product,
            promotions = promotionsList.data ?: emptyList(),
            cartCallback = FavoritesFragmentPreorderCase11(fragment),
            onError = FavoritesFragmentPreorderCase12(fragment),
            onComplete = FavoritesFragmentPreorderCase13(fragment),
        )
    }
}
