/*
 * Updates the cart screen's promotion views each time a promotions response arrives; the class is
 * passed around as a function value. Two passes decide what shows: one looks at the promotions
 * offered in the response, the other at the cart's own cart-level promotions whose reward is a
 * product. The second pass must run after the first, because it can show the content layout again
 * after the first pass hid it.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.core.view.isGone
import androidx.core.view.isVisible

import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.screens.utils.expandPromotions

import promotions.PromotionsAdapter

class CartPromotionsHandler(
    private val cartFragment: CartFragment,
    private val cartContent: CartContentEntity?,
) : ((GetPromotionsResponse?) -> Unit) {
    override fun invoke(it: GetPromotionsResponse?) {
        val promotions: List<Promotion>? = it?.promotions
        // cart-level promotions whose reward is a product
        val cartPromotions: List<Promotion>? = cartContent?.promotions
            ?.filter { it.mainEntityType == "cart" && it.type == "product" }
        // The panel shows only when offers exist and none is chosen yet. For example, 3 offers and
        // 0 chosen shows it, while 3 offers and 1 chosen hides it.
        if (!promotions.isNullOrEmpty()
            && (cartPromotions == null || cartPromotions.isEmpty())
        ) {
            cartFragment.binding.run {
                contentLayout.isVisible = true
                leftPanel.isVisible = true
                leftPanel.setOnClickListener {
                    cartFragment.promotionsHA.openPromotionsFS(promotions)
                }
            }
        } else {
            cartFragment.binding.run {
                leftPanel.isGone = true
                contentLayout.isGone = true
            }
        }
        // A chosen promotion replaces the panel with its own list. The other-gift button reopens
        // the full list from the response.
        if (!cartPromotions.isNullOrEmpty()) {
            cartFragment.binding.run {
                rvChosenCartPromotion.isVisible = true
                btnChooseOtherGift.isVisible = true
                contentLayout.isVisible = true
                leftPanel.isGone = true
                rvChosenCartPromotion.adapter =
                    PromotionsAdapter(
                        cartPromotions.expandPromotions(),
                        true,
                        PromotionDetailsNavigator(cartFragment)
                    )
                btnChooseOtherGift.setOnClickListener {
                    cartFragment.promotionsHA.openPromotionsFS(promotions)
                }
            }
        } else {
            cartFragment.binding.run {
                rvChosenCartPromotion.isGone = true
                btnChooseOtherGift.isGone = true
            }
        }
    }
}
