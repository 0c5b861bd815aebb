/*
 * A titled group of gift or set entries for one rule id.
 */
package ui.cart

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.domain.models.cartui.CartGiftOrSetUI

data class CartGiftAndSetCategoryUI(
    val ruleId: String,
    val title: String,
    val giftOrSetsList: ImmutableList<CartGiftOrSetUI>
) {
    companion object {
        /**
         * The list holds one instance twice, and its only entry is CartGiftOrSetUI.Dummy.
         */
        val CATEGORIES = CartGiftAndSetCategoryUI("", "CartGiftAndSetCategoryUI", listOf(CartGiftOrSetUI.Dummy).toImmutableList())
            .let { listOf(it, it) }
    }
}
