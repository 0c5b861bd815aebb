package kz.lanvotia.mobile.screens.delivery.domain.models

/**
 * What a place to collect an order from is: one of the store's own shops, or a pickup point.
 */
enum class StoreType {
    Store,
    PickupPoint,
}
