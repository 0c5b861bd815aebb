package statusmapping

import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus

/**
 * A status after which the order has no stages left (completed, cancelled, returned, refunded: the
 * details' terminal statuses): the details show it alone instead of the stage list.
 */
internal fun isDynamicStatus(key: String): Boolean = when (findDynamicStatus(key)) {
    DynamicStatus.ORDER_COMPLETED,
    DynamicStatus.ORDER_CANCELLED,
    DynamicStatus.ORDER_RETURNED,
    DynamicStatus.ORDER_REFUNDED,
    -> true

    else -> false
}

/** The status whose value is [key], if any. */
internal fun findDynamicStatus(key: String): DynamicStatus? = DynamicStatus.values().find { it.value == key }
