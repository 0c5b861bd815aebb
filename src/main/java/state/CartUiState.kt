package state

import kz.lanvotia.domain.models.cartui.ProductCart
import ui.cart.CartDeliveryInfoUI
import ui.cart.CartPromotionsInput
import ui.cart.CartSummaryUI

/**
 * The new cart screen's state, made from the server's cart by the domain CartStateCollector:
 * its lines, selection, delivery and pickup days, totals, promo code, promotions and the bonus
 * rows of its stocks (CartBonusUI, as toCartBonusUI gives them), and the lines that can't be ordered,
 * kept apart ([unavailable]).
 */
data class CartUiState(
    val products: List<ProductCart>,
    val isAllSelected: Boolean,
    val selectedItemCount: Int,
    val deliveryInfo: CartDeliveryInfoUI?,
    val cartSummaryUI: CartSummaryUI,
    val promoCode: String,
    val defaultPromotion: String,
    val promoCodeDiscount: Int,
    val promotions: CartPromotionsInput,
    val resultStocks: List<Any>,
    val packets: List<Any>,
    val unavailable: List<ProductCart.UnavailableCart> = emptyList(),
)
