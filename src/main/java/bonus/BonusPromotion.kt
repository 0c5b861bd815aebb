package bonus

/** A bonus promotion offered at checkout: its id (reported when chosen) and the bonus amount its sheet shows ([position]). */
data class BonusPromotion(val id: Int, val position: Int)
