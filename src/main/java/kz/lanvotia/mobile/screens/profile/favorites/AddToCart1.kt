/*
 * Adds a favorite product to the cart once its promotions request has finished. A product that is
 * not a preorder goes through addToCartFromList with the callbacks defined below. A preorder
 * product goes through forceSignIn with a message saying authorization is needed for preorders.
 * NonPreorderCase1 starts the add on the main view model's cart actions and converts the resulting
 * event with NonPreorderCase1Map, which reloads the wish list on success. NonPreorderCase2 shows a
 * resource's message through ErrorHandler.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import events.Event
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.screens.utils.addToCartFromList
import kz.lanvotia.mobile.screens.utils.forceSignIn
import app.core.ErrorHandler
import app.network.api.Resource

internal class AddToCart1(
    private val productCc: ProductCC,
    private val fragment: FavoritesFragment
) : Function1<Resource<List<Promotion>>, Boolean> {
    override fun invoke(p1: Resource<List<Promotion>>): Boolean {
        // true while the request is still running
        if (p1.status == Status.LOADING) {
            return true
        }
        // isPreorder is compared with true, so a null value counts as not a preorder.
        if (productCc.isPreorder != true) {
            // Missing promotion data becomes an empty list, so an ERROR result still proceeds with
            // no promotions.
            fragment.requireActivity().addToCartFromList(
                productCc,
                p1.data ?: emptyList(),
                NonPreorderCase1(fragment),
                NonPreorderCase2(fragment),
                FavoritesFragmentNonPreorderCase3(fragment)
            )
        } else {
            forceSignIn(
                fragment.requireActivity(),
                R.string.authorization_required_for_preorder,
                FavoritesFragmentPreorderCase1(fragment, productCc, p1),
                fragment.sessionManager
            )
        }
        // Any status other than LOADING returns false after the branch has been started.
        return false
    }
}

internal class NonPreorderCase1(
    private val fragment: FavoritesFragment
) : Function2<ProductCC?, List<Promotion>?, LiveData<Resource<Boolean>>> {
    override fun invoke(p1: ProductCC?, p2: List<Promotion>?): LiveData<Resource<Boolean>> {
        val cartActions = fragment.mainViewModel.cartActions
        // A null product falls back to an empty sku and the type "regular", and the third argument
        // is always null.
        return cartActions.addProductWithOptions(
            p1?.sku ?: "",
            p1?.type ?: "regular",
            null,
            p2 ?: emptyList<Promotion>(),
            product = p1,
            screen = Screen.Wishlist
        ).map { NonPreorderCase1Map(fragment)(it) }
    }
}

internal class NonPreorderCase1Map(
    private val fragment: FavoritesFragment
) : Function1<Event<Resource<*>>, Resource<Boolean>> {
    override fun invoke(p1: Event<Resource<*>>): Resource<Boolean> {
        // If getContentIfNotHandled returns null, status is null too and the result is an ERROR
        // with a null message.
        val resource = p1.getContentIfNotHandled()
        val status = resource?.status
        return if (status == Status.SUCCESS) {
            // The wish list is requested again before SUCCESS with data true is returned.
            fragment.favoritesViewModel.getWishListAsync(fragment.requireContext())
            Resource(Status.SUCCESS, true, null, null)
        } else {
            Resource(Status.ERROR, null, resource?.message, null)
        }
    }
}

internal class NonPreorderCase2(
    private val fragment: FavoritesFragment
) : Function1<Resource<*>, Unit> {
    override fun invoke(p1: Resource<*>) {
        ErrorHandler.showError(fragment, p1.message)
    }
}
