/*
 * Carries a promo code with a delete callback and an add callback that takes a string.
 */
package app.promo

class PromoCodeParams(
    val promoCode: String,
    total: Int,
    val onDeletePromoCode: () -> Unit,
    val onAddPromoCode: (String) -> Unit,
    isCheckedPromoCodeEnable: Boolean
)
