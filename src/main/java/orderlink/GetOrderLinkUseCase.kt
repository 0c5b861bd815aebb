package orderlink

/** An order's link, as the order details take it (they ask it for none yet). */
class GetOrderLinkUseCase
