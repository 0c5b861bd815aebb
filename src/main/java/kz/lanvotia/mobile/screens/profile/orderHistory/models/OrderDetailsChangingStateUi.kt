package kz.lanvotia.mobile.screens.profile.orderHistory.models

/** Whether an order's delivery date can be changed: not asked yet or unknown, yes, or no more changes. */
enum class OrderDetailsChangingStateUi {
    NotAvailable,
    Available,
    CannotChange
}
