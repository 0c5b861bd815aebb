/*
 * Click listener that forwards a like tap on a review to the adapter, passing the review's id
 * along with the reaction type captured when the listener was created.
 */
package app.feedback.adapter

import android.view.View
import kz.lanvotia.mobile.domain.model.FeedbackReactionType
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterItem
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterRedesign

class LikeClickListener(
    private val adapter: FeedbackAdapterRedesign,
    private val item: FeedbackAdapterItem,
    private val reactionType: FeedbackReactionType?
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onReactionClick(item.id, FeedbackReactionType.LIKE, reactionType)
    }
}
