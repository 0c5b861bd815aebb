/*
 * Pairs an integer price with an integer economy amount for the footer.
 */
package app.checkout.onepage

data class OnePageFooterSummary(
    val price: Int,
    val economy: Int,
)
