package promo

import java.util.Date

/**
 * A sign-up promotion as its sheet shows it: the promo code's [title], its [discount], the
 * smallest order [price] it applies to and the [date] it is valid until (none: no end date).
 */
class Promo(
    val title: String,
    val discount: Discount,
    val price: Int,
    val date: Date?,
) {
    /** A discount of [value] percent when [isPercent], else of [value] tenge. */
    class Discount(val value: Int, val isPercent: Boolean)
}
