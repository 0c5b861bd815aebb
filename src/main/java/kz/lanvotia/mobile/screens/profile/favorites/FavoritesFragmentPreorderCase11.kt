package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.LiveData
import app.network.api.Resource
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC

/**
 * Pre-orders the product with its chosen promotions through the main view model's pre-order
 * actions; a null list is treated as empty.
 */
internal class FavoritesFragmentPreorderCase11(private val fragment: FavoritesFragment):Function2<ProductCC?, List<Promotion>?, LiveData<Resource<Cart>>> {
    override fun invoke(product: ProductCC?, promotions: List<Promotion>?): LiveData<Resource<Cart>> {
        // Accessing mainViewModel may create the view model on first use.
        return fragment.mainViewModel.preorderActions.addPreOrder(promotions ?: emptyList(), product)
    }
}
