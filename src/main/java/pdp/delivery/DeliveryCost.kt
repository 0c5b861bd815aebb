package pdp.delivery

/**
 * Carries delivery days, an integer price and a separate text form of the cost.
 */
class DeliveryCost(val deliveryDays: Int, val price: Int, val deliveryCost: String)
