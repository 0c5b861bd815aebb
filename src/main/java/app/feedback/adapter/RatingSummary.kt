package app.feedback.adapter

/**
 * A product's review rating: the average (in stars), how many reviews gave each star count and
 * the share of each.
 */
data class RatingSummary(
    val ratingTotal: Float,
    val countsByStar: RatingStars,
    val percentFive: Int,
    val percentFour: Int,
    val percentThree: Int,
    val percentTwo: Int,
    val percentOne: Int,
)

/** How many reviews gave one to five stars. */
data class RatingStars(
    val one: Int,
    val two: Int,
    val three: Int,
    val four: Int,
    val five: Int,
)

typealias FeedbackRatingUi = RatingSummary

/** A reviewed product as the review lists show it. */
typealias FeedbackProductItem = FeedbackProductAdapterItem
