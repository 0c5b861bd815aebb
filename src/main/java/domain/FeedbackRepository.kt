package domain

import kz.lanvotia.mobile.domain.model.CreateFeedbackBody
import kz.lanvotia.mobile.domain.model.FeedbackReactionResponse
import kz.lanvotia.mobile.domain.model.FeedbackReactionType
import kz.lanvotia.mobile.domain.model.FeedbackResponse
import kz.lanvotia.mobile.domain.model.Review
import okhttp3.MultipartBody
import result.ApiResult

/**
 * Product reviews: reading, writing with media, reactions and the summary.
 */
interface FeedbackRepository {
    suspend fun getReview(reviewId: String): ApiResult<Review>

    suspend fun createFeedback(reviewId: String, feedback: CreateFeedbackBody): ApiResult<Unit>

    suspend fun getReaction(reviewId: String): ApiResult<FeedbackReactionResponse>

    suspend fun getFeedbackSummaryById(sku: String): ApiResult<String>

    suspend fun getFeedbacks(
        sku: String,
        page: Int,
        sortBy: String?,
        rating: Int?,
        hasMedia: Boolean?,
    ): ApiResult<FeedbackResponse>

    suspend fun setReaction(reviewId: String, reaction: FeedbackReactionType): ApiResult<FeedbackReactionResponse>

    suspend fun uploadImages(sku: String, sources: ArrayList<MultipartBody.Part>): Any

    suspend fun removeImages(sku: String, paths: ArrayList<MultipartBody.Part>): Any

    suspend fun getMyFeedbacks(): ApiResult<FeedbackResponse>
}
