/*
 * Summarises ratings as an average, the per-star counts in RatingStar, and each star value's share
 * as a percentage.
 */
package app.feedback.adapter

data class Rating2(
     val avrRating: Float,
     val ratingStar: RatingStar,
     val oneStarPercent: Int,
     val twoStarPercent: Int,
     val threeStarPercent: Int,
     val fourStarPercent: Int,
     val fiveStarPercent: Int
) {
    /**
     * Prints under the name Rating rather than Rating2.
     */
    override fun toString(): String {
        return "Rating(avrRating=$avrRating, ratingStar=$ratingStar, oneStarPercent=$oneStarPercent, " +
            "twoStarPercent=$twoStarPercent, threeStarPercent=$threeStarPercent, " +
            "fourStarPercent=$fourStarPercent, fiveStarPercent=$fiveStarPercent)"
    }
}
