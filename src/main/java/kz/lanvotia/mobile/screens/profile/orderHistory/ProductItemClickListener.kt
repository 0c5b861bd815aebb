/*
 * Forwards a tapped order item's SKU and title to the fragment's product-details opener, flagging
 * whether the item is a ServiceItem.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import orderdetails.OrderProductItem
import orderdetails.ServiceItem

internal class ProductItemClickListener(
    private val fragment: OrdersDetailsFragment
) : (OrderProductItem) -> Unit {

    override fun invoke(item: OrderProductItem) {
        fragment.openProductDetails(item.sku, item.productInfo.title, item is ServiceItem)
    }
}
