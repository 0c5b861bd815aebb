package orderlink

/** An order's link, as the order details take it. */
class GetOrderLinkUseCase {

    /** The order's page on the store's site, after [title] and the order's number (a calendar event's text). */
    fun buildOrderLink(orderId: String?, title: String?): String =
        "${title.orEmpty()} $orderId: https://www.shop.example/profile/orders/$orderId".trim()
}
