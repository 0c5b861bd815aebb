package reschedule

/** A new delivery date and slot chosen for an order. */
class RescheduleParams(
    val orderId: String,
    val date: String,
    val slotCode: String,
    val slotTime: String,
)
