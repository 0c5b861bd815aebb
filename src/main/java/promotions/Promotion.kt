package promotions

/**
 * A promotion row of the one-page checkout (toPromotionsList): paying part with bonuses, the
 * cascade discount, a promo code or gift card. [text] is the row's label, [isUsed] whether the
 * cart has it applied.
 */
sealed class Promotion {
    abstract val text: String?
    abstract val isUsed: Boolean
}

/** Paying with bonuses: the user's [balance], the most that can be charged ([chargeInfo]). */
data class BonusPromotion(
    override val text: String?,
    val balance: Int,
    val chargeInfo: Int,
    val isAvailable: Boolean,
    override val isUsed: Boolean,
) : Promotion()

/** The cascade discount: its [balance] (the stock's benefit). */
data class CascadePromotion(
    override val text: String?,
    val balance: Int,
    override val isUsed: Boolean,
) : Promotion()

/** A promo code or gift card: the one applied ([promoCodeInfo]) and the user's saved [code]. */
data class PromoCodePromotion(
    override val text: String?,
    val promoCodeInfo: PromoCodeInfo?,
    override val isUsed: Boolean,
    val code: String?,
) : Promotion()
