package cartpromotions

import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.products.ProductCC

/**
 * A promotion in the cart that no longer matches it: one tied to a product (by its line id or sku)
 * that the cart no longer holds. Answers the first such promotion with the cart's product it names
 * (null when gone), or null when every promotion matches.
 */
class FindNotMatchingCartPromotionUseCase {
    operator fun invoke(cart: Cart?, content: CartContentEntity): Pair<ProductCC?, Promotion>? {
        val products = content.products.orEmpty() + cart?.cartProducts.orEmpty()
        val promotion = content.promotions.orEmpty().firstOrNull { promotion ->
            val lineId = promotion.referenceProductId
            val sku = promotion.referenceProductSku
            (lineId != null || sku != null) &&
                products.none { (lineId != null && it.itemId == lineId) || (sku != null && it.sku == sku) }
        } ?: return null
        return null to promotion
    }
}
