/*
 * Expands the promotions and shows the cart promotions dialog over the fragment's activity,
 * passing the main view model's promotions handler, the operation and the view lifecycle owner.
 */
package kz.lanvotia.mobile.screens.cart

import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.screens.utils.expandPromotions
import kz.lanvotia.mobile.screens.utils.showCartPromotionsDialog

suspend fun showPromotionsDialog(
    promotions: List<Promotion>,
    fragment: CartFragment,
    operation: BasketRepository.Companion.Operation,
) {
    val promotionsList = promotions.expandPromotions()
    // If the expanded list is empty, no dialog is shown.
    if (promotionsList.isNotEmpty()) {
        fragment.requireActivity().showCartPromotionsDialog(
            promotionsList,
            fragment.mainViewModel.promotionsHandler(),
            operation,
            fragment.viewLifecycleOwner,
        ) {
            // The dialog's callback turns refreshing off on the main thread.
            fragment.toMainThread { fragment.startRefreshing(false) }
        }
    }
}
