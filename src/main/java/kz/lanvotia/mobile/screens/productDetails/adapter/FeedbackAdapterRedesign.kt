/*
 * Binds each review row in several steps. The shared bindItem fills the views, and the stored
 * reaction string becomes an enum. The like and dislike icons get listeners holding this adapter,
 * the item and that reaction, and a Compose preview strip gets onPreviewClick. updateReaction
 * later writes the new counts into the matching items and redraws their rows.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter

import app.binding.ReviewItemBinding
import app.feedback.adapter.DislikeClickListener
import app.feedback.adapter.LikeClickListener
import kz.lanvotia.mobile.domain.model.FeedbackReactionType
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.ui.utils.binding.BindingBasicRvAdapter

class FeedbackAdapterRedesign(
    val onReactionClick: (feedbackId: String, clickedReaction: FeedbackReactionType, currentReaction: FeedbackReactionType?) -> Unit,
    val onPreviewClick: (selected: Int, images: List<String>, videos: List<String>) -> kotlin.Unit
) : BindingBasicRvAdapter<FeedbackAdapterItem, ReviewItemBinding>(FeedbackAdapterRedesignInflater.instance) {

    override fun bindItem(item: FeedbackAdapterItem, binding: ReviewItemBinding, position: Int) {

        app.feedback.adapter.bindItem(item, binding)

        // Any value other than "DISLIKE" or "LIKE", such as "NONE", becomes null, meaning no
        // current reaction.
        val reaction = when (item.reaction) {
            "DISLIKE" -> FeedbackReactionType.DISLIKE
            "LIKE" -> FeedbackReactionType.LIKE
            else -> null
        }
        binding.likeIcon.setOnClickListener(LikeClickListener(this, item, reaction))
        binding.dislikeIcon.setOnClickListener(DislikeClickListener(this, item, reaction))

        binding.reviewPreviews.setContent {
            PDSTheme {
                FeedbackPreviews(item, onPreviewClick)
            }
        }
    }

    /**
     * Every item with a matching id is updated, not only the first, and each redraw uses
     * notifyItemChanged at that index.
     */
    fun updateReaction(reactedFeedbackId: String, likeCount: Int, dislikeCount: Int, type: String) {
        items.forEachIndexed { index, feedback ->
            if (feedback.id == reactedFeedbackId) {
                feedback.reaction = type
                feedback.commentDislikeCount = dislikeCount.toString()
                feedback.commentLikeCount = likeCount.toString()
                notifyItemChanged(index)
            }
        }
    }
}
