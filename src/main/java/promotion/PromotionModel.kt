package promotion

import java.util.Date

/** A promo code the store gave on registration, with its discount, minimum order sum and end date. */
data class PromotionModel(
    val code: String,
    val discount: Discount,
    val minSum: Int?,
    val endDate: Date,
) {
    data class Discount(val value: Int?, val isPercentage: Boolean)
}
