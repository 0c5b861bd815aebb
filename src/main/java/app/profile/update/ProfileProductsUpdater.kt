package app.profile.update

import counter.CountProvider
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel.ProfileViewModel

/**
 * Null and empty lists both map to the shared zero count. Otherwise the list size is shown.
 */
internal fun ProfileViewModel.updateProductsCount(products: List<ProductCC>?) =
    when {
        products.isNullOrEmpty() -> {
            favouritesState.value = CountProvider.ZeroCount.instance
        }
        else -> {
            favouritesState.value = CountProvider.SuccessCount(products.size)
        }
    }
