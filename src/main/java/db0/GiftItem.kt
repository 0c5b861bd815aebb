package db0

import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.OrderDetailsPromotionItem
import orderdetails.ProductInfo2

/**
 * An order's gift row: the gifted product of the promotion [promotionTitle]; with [parentSku] it
 * follows the product it was given with, nested under it.
 */
fun toGiftItem(product: ProductCC, promotionTitle: String?, parentSku: String?): OrderDetailsPromotionItem =
    OrderDetailsPromotionItem(
        product.sku.orEmpty(),
        product.image.orEmpty(),
        ProductInfo2(
            product.price.orEmpty(),
            (product.quantity ?: 1).toString(),
            "x ${product.quantity ?: 1}",
            product.oldPrice.orEmpty(),
            product.title.orEmpty(),
        ),
        parentSku?.let { promotionTitle.orEmpty() },
        OrderDetailsPromotionItem.Type.GIFT,
    )
