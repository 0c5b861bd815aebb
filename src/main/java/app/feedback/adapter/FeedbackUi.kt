/*
 * Carries a product's review summary: the total count, rating data, the review items and an
 * optional positive-review rate.
 */
package app.feedback.adapter

import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterItem

data class FeedbackUi(
    val count: Int,
    val rating: FeedbackRatingUi,
    val review: List<FeedbackAdapterItem>,
    val positiveReviewsRate: Float?,
)
