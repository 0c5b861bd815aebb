/*
 * Groups products into three feedback lists: approved, still needing feedback, and on moderation.
 */
package app.feedback.adapter

class FeedbackSections(
    val approvedFeedbacks: List<FeedbackProductAdapterItem>,
    val needFeedbackProducts: List<FeedbackProductAdapterItem>,
    val onModerationFeedbacks: List<FeedbackProductAdapterItem>,
)
