package kz.lanvotia.mobile.screens.profile.orderHistory

import orderitems.OrderProductItem
import orderitems.ServiceItem

internal class ProductItemClickListener(
    private val fragment: OrdersDetailsFragment
) : (OrderProductItem) -> Unit {

    override fun invoke(item: OrderProductItem) {
        // Service items are flagged so the fragment can tell them apart from ordinary products.
        fragment.handleProductClick(item.id, item.product.sku, item is ServiceItem)
    }
}
