/*
 * Handles a submitted promo code: blank or whitespace-only input deletes the current code, and
 * anything else adds it.
 */
package kz.lanvotia.domain.mappers

import app.promo.PromoCodeParams

class PromoCodeSubmitAction(
    private val callbacks: PromoCodeParams
) : (String) -> Unit {

    override fun invoke(promoCode: String) {
        when {
            promoCode.isBlank() -> callbacks.onDeletePromoCode()
            else -> callbacks.onAddPromoCode(promoCode)
        }
    }
}
