package kz.lanvotia.mobile.screens.profile.orderHistory.model

/** A row of the order history list: an order (orderhistory.OrderHistoryItem) or the pickup codes. */
interface OrderListItem
