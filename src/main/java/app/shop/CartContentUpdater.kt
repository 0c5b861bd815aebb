/*
 * Sends checkout info to the cart repository and returns its ApiResult, choosing between the
 * regular and the pre-order cart-content request. For the regular request, defaults are first
 * filled into a copy of the checkout.
 */
package app.shop

import repository.CartRepository
import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.products.ProductCC
import result.ApiResult

class CartContentUpdater(private val cartRepository: CartRepository) {

    suspend fun applyCheckoutInfo(checkout: CheckoutInfoEntity): ApiResult<CartContentEntity> {
        // A null preorder flag counts as false.
        val oneClickPreorder = checkout.preorder == true

        val firstProduct = checkout.products?.firstOrNull()
        // Only the first product is checked, so a null or empty product list or a null flag counts
        // as not pre-order.
        val preorderFromProducts = checkout.products != null
                && firstProduct != null
                && firstProduct.isPreorder != null
                && firstProduct.isPreorder == true

        return if (!oneClickPreorder && !preorderFromProducts) {
            val bonuses: Bonuses = when {
                // Missing bonuses default to Bonuses(0, null).
                checkout.bonuses != null -> checkout.bonuses!!
                else -> Bonuses(0, null)
            }
            var marketing = checkout.marketingUnits
            // An empty gift card list is sent as null, so giftCards = [] becomes null, while a
            // non-empty list passes unchanged.
            marketing = if (marketing != null && marketing.giftCards.isNullOrEmpty()) {
                marketing.copy(giftCards = null)
            } else {
                marketing
            }

            val newCart = checkout.copy(
                bonuses = bonuses,
                marketingUnits = marketing
            )
            cartRepository.getCartContent(newCart)
        } else {
            // Pre-orders: every product is flagged as a pre-order before the update
            val newProducts = checkout.products?.map { it.copy(isPreorder = true) }
            cartRepository.getPreOrderCartContent(
                checkout.copy(products = newProducts)
            )
        }
    }
}
