/*
 * Suspend calls for feedback: a paged, filterable listing for an id, creating feedback, the user's
 * own feedback, setting, reading and deleting reactions, uploading and removing images as
 * multipart parts, and fetching a text and a review. Every call returns an ApiResult.
 */
package app.remote

import okhttp3.MultipartBody
import kz.lanvotia.mobile.domain.model.CreateFeedbackBody
import kz.lanvotia.mobile.domain.model.FeedbackImagesResponse
import kz.lanvotia.mobile.domain.model.FeedbackReactionResponse
import kz.lanvotia.mobile.domain.model.FeedbackReactionType
import kz.lanvotia.mobile.domain.model.FeedbackResponse
import kz.lanvotia.mobile.domain.model.Review
import result.ApiResult

interface FeedbackApi {

    /**
     * query, rating and withMedia are nullable, so a caller can leave any of these filters unset.
     */
    suspend fun getFeedbacks(
        id: String,
        page: Int,
        query: String?,
        rating: Int?,
        withMedia: Boolean?
    ): ApiResult<FeedbackResponse>

    suspend fun createFeedback(id: String, body: CreateFeedbackBody): ApiResult<Unit>

    suspend fun getMyFeedbacks(): ApiResult<FeedbackResponse>

    suspend fun setReaction(id: String, type: FeedbackReactionType): ApiResult<FeedbackReactionResponse>

    suspend fun getReaction(id: String): ApiResult<FeedbackReactionResponse>

    suspend fun deleteReaction(feedbackId: String): ApiResult<FeedbackReactionResponse>

    suspend fun uploadImages(id: String, file: List<MultipartBody.Part>): ApiResult<FeedbackImagesResponse>

    /**
     * The image ids to remove are sent as multipart parts, the same type used for uploaded files.
     */
    suspend fun removeImages(id: String, imageIds: List<MultipartBody.Part>): ApiResult<FeedbackImagesResponse>

    suspend fun getFeedbackText(text: String): ApiResult<String>

    suspend fun getReview(ratingType: String): ApiResult<Review>
}
