package pdp.delivery

/**
 * A delivery's time in days, from [minDays] to [maxDays], and its cost as shown (formatted).
 */
class DeliveryCost(val minDays: Int, val maxDays: Int, val price: String)
