package orderhistory

import kz.lanvotia.mobile.screens.profile.orderHistory.model.OrderListItem

/**
 * One order on the order history list (OrderMapper): its number line, its products and sum, its
 * status, up to two of its products, its prize draw, its payment action and, while it is unpaid,
 * the deadline of its payment. isElneDor: paid by installments (the details open the loan).
 */
data class OrderHistoryItem(
    val id: Long,
    val isElneDor: Boolean,
    val orderStatus: String?,
    val orderDetails: String,
    val deliveryStatus: DeliveryStatusInfo,
    val productList: List<ProductItem>,
    val draw: DrawInfo?,
    val actions: OrderCardAction?,
    val expiredAt: Long?,
) : OrderListItem
