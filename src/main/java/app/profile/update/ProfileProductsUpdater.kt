/*
 * Publishes the favourites count: ZeroCount for a null or empty list, otherwise Success carrying
 * the list size.
 */
package app.profile.update

import counter.CountProvider
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel

internal fun ProfileViewModel.updateProductsCount(products: List<ProductCC>?) =
    when {
        // isNullOrEmpty lets the else branch treat products as non-null.
        products.isNullOrEmpty() -> {
            _favouritesState.value = CountProvider.ZeroCount
        }
        else -> {
            _favouritesState.value = CountProvider.Success(products.size)
        }
    }
