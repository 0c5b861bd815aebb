package kz.lanvotia.mobile.screens.profile.orderHistory.adapter

import orderdetails.OrderProductItem
import orderdetails.ProductInfo2

/** A product an order got through a promotion: a gift, or a part of a set. */
class OrderDetailsPromotionItem(
    sku: String,
    imageUrl: String,
    productInfo: ProductInfo2,
    parentTitle: String?,
    val type: Type,
) : OrderProductItem(sku, imageUrl, productInfo, false, null, null, parentTitle) {
    enum class Type { GIFT, SET }
}
