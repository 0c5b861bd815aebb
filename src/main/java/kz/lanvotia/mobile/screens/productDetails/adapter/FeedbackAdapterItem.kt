/*
 * Holds one review as display-ready strings. The three var fields (reaction and both counts) are
 * rewritten in place by FeedbackAdapterRedesign.updateReaction, so the same instance is mutated
 * rather than replaced.
 */
package kz.lanvotia.mobile.screens.productDetails.adapter

import androidx.annotation.Keep
import app.feedback.adapter.FeedbackProductItem

@Keep
data class FeedbackAdapterItem(
    val id: String,
    val orderId: String,
    val commentAuthor: String,
    var commentLikeCount: String,
    var commentDislikeCount: String,
    var reaction: String,
    val createdAt: String,
    val advantages: String,
    val disadvantages: String,
    val comment: String,
    val rating: Float,
    val product: FeedbackProductItem,
    val images: List<String>,
    val videos: List<String>,
    val smallImages: List<String>
)
