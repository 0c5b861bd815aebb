package kz.lanvotia.mobile.domain.model

/**
 * A reader's reaction to a review; its name is what the server receives.
 */
enum class FeedbackReactionType {
    LIKE,
    DISLIKE,
}
