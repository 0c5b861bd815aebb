package availability

/** Whether an order's delivery date may still be moved (the order service's reschedule count). */
class RescheduleAvailability(val isRescheduleSale: Boolean)
