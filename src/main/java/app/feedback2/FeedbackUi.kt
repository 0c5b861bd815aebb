/*
 * Holds a feedback count and rating for display, with value equality and one-decimal rating text.
 */
package app.feedback2

class FeedbackUi(
    val count: Int,
    val rating: Float,
) {
    /**
     * Formatted with the default locale, so 3.0 shows as "3.0" or "3,0".
     */
    val ratingText: String = String.format("%.1f", rating)

    /** The rating text, under the name the cart's services sheet shows beside its stars. */
    val title: String get() = ratingText

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FeedbackUi) {
            return false
        }
        // Float.compareTo treats NaN as equal to itself and tells 0.0 from -0.0, consistent with
        // the Float.hashCode used below.
        if (rating.compareTo(other.rating) != 0) {
            return false
        }
        return count == other.count
    }

    override fun hashCode(): Int = rating.hashCode() * 31 + count

    override fun toString(): String = "TechnoServiceFeedbacksUi(rating=$rating, count=$count)"

    companion object {
        /**
         * Count 5 and rating 3.5.
         */
        val DEFAULT = FeedbackUi(5, 3.5f)
        val DEFAULT_LIST = listOf(DEFAULT, DEFAULT, DEFAULT)
    }
}
