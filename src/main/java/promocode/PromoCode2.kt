package promocode

import java.util.Date

/** A promo code kept on the device and the time it runs out at. */
data class PromoCode2(
    val code: String,
    val date: Date,
)
