/*
 * Requests cart contents for checkout info after filling in default bonuses and clearing an empty
 * gift card list.
 */
package app.cart2

import kz.lanvotia.domain.models.cartcontent.Bonuses
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import repository.CartRepository
import result.ApiResult

class GetCartContentUseCase(
    val cartRepository: CartRepository
) {
    suspend operator fun invoke(checkoutInfo: CheckoutInfoEntity): ApiResult<CartContentEntity> {
        val newCheckoutInfo = checkoutInfo.copy(
            bonuses = checkoutInfo.bonuses ?: Bonuses(0, null),
            marketingUnits = checkoutInfo.marketingUnits.run {
                // A null marketingUnits stays null. One with an empty gift card list is copied
                // with giftCards set to null and the same promoCode. Any other is passed on
                // unchanged.
                if (this?.giftCards.isNullOrEmpty()) this?.copy(
                    giftCards = null,
                    promoCode = this.promoCode
                ) else checkoutInfo.marketingUnits
            }
        )
        return cartRepository.getCartContent(newCheckoutInfo)
    }
}
