/*
 * Holds days, hours, minutes and seconds as strings, compared by value.
 */
package app.countdown

data class CountDownTimer(
    val days: String,
    val hours: String,
    val minutes: String,
    val seconds: String
)
