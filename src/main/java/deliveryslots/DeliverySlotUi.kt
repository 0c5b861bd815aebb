package deliveryslots

/**
 * A delivery slot of the chosen day on the order's change-of-date screen: its code, its
 * "start - stop" text, and whether it is the slot the customer picked.
 */
data class DeliverySlotUi(
    val slotCode: String,
    val slotStartStop: String,
    val isActiveSlot: Boolean,
)
