/*
 * Reacts to an event by adding one fixed product to the cart from the list, offering the
 * promotions held in the resource. Failures are shown through ErrorHandler, and the fragment
 * continues with the cart contents only when a new cart comes back.
 */
package kz.lanvotia.mobile.screens.searchResult

import gf0.Event
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.utils.addToCartFromList
import app.core.ErrorHandler
import app.network.api.Resource

class PreorderCaseCollector(
    private val fragment: SearchResultFragment,
    private val product: ProductCC,
    private val promotions: Resource<List<Promotion>>
) : (Event<Boolean?>) -> Unit {
    override fun invoke(axnEvent: Event<Boolean?>) {
        // The event's boolean value is never read; the add-to-cart runs only when
        // getContentIfNotHandled returns non-null.
        axnEvent.getContentIfNotHandled()?.let {
            fragment.requireActivity().addToCartFromList(
                product,
                promotions.data ?: emptyList(),
                { productCC, selectedPromotions ->
                    fragment.mainActivityViewModel.addToCartUseCase.execute(selectedPromotions ?: emptyList(), productCC)
                },
                {
                    ErrorHandler.showError(fragment, it.message)
                }
            ) { isNew, cart ->
                if (isNew && cart != null) {
                    fragment.getCartContentAndContinue(cart)
                }
            }
        }
    }

}
