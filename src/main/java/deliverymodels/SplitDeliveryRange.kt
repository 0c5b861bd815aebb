package deliverymodels

import java.util.Date

/** A split delivery's group (groupId) chosen for its dates: from its earliest to its latest day. */
data class SplitDeliveryRange(
    val groupId: Int,
    val from: Date,
    val to: Date,
)
