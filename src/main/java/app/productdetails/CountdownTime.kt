package app.productdetails

/**
 * A countdown as shown: each part already formatted with its unit (e.g. "1 дн.", "5 ч."), from the
 * days down to the seconds.
 */
data class CountdownTime(
    val days: String,
    val hours: String,
    val minutes: String,
    val seconds: String,
)
