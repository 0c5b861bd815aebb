/*
 * Pairs each shipping group state with its upper-case string code, held in value, with no further
 * behavior.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.mapper

enum class ShippingGroupsStatus(val value: String) {
    SHIPPING_GROUP_PICKED_UP("PICKEDUP"),
    SHIPPING_GROUP_OUT_FOR_DELIVERY("OUTFORDELIVERY"),
    SHIPPING_GROUP_COMPLETED("COMPLETED"),
    SHIPPING_GROUP_CANCELLED("CANCELLED"),
    SHIPPING_GROUP_RETURN("RETURN"),
    SHIPPING_GROUP_RETURNED("RETURNED");
}
