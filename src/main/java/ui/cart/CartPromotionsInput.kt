package ui.cart

import kz.lanvotia.domain.models.Promotion

/**
 * The cart's promotions block (the kovsh): the presents the cart already holds (promotions: each
 * with its promotion, rule and sku), the presents on offer to choose from, a group a promotion
 * rule (items), whether the block shows (show), and the promotions on offer that give several
 * presents together (promoSets).
 */
data class CartPromotionsInput(
    val promotions: List<CartItem2> = emptyList(),
    val items: List<List<KovshPresentUI>> = emptyList(),
    val show: Boolean = false,
    val promoSets: List<Promotion> = emptyList(),
)
