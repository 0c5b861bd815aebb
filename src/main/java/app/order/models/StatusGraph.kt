package app.order.models

data class StatusGraph(
    val list: List<OrderStatus>,
    val shippingGroupsStatuses: List<CartState>?,
    val current: String,
)
