package app.remote

import domain.FeedbackRepository
import kz.lanvotia.mobile.domain.model.CreateFeedbackBody
import kz.lanvotia.mobile.domain.model.FeedbackImagesResponse
import kz.lanvotia.mobile.domain.model.FeedbackReactionResponse
import kz.lanvotia.mobile.domain.model.FeedbackReactionType
import kz.lanvotia.mobile.domain.model.FeedbackResponse
import kz.lanvotia.mobile.domain.model.Review
import okhttp3.MultipartBody
import result.ApiResult

/**
 * The review calls the use cases make, on the review repository (and, for taking a reaction
 * back, on the review service itself).
 */
class FeedbackApiImpl(
    private val repository: FeedbackRepository,
    private val service: remote.FeedbackApi,
) : FeedbackApi {

    override suspend fun getFeedbacks(
        id: String,
        page: Int,
        query: String?,
        rating: Int?,
        withMedia: Boolean?,
    ): ApiResult<FeedbackResponse> = repository.getFeedbacks(id, page, query, rating, withMedia)

    override suspend fun createFeedback(id: String, body: CreateFeedbackBody): ApiResult<Unit> =
        repository.createFeedback(id, body)

    override suspend fun getMyFeedbacks(): ApiResult<FeedbackResponse> = repository.getMyFeedbacks()

    override suspend fun setReaction(id: String, type: FeedbackReactionType): ApiResult<FeedbackReactionResponse> =
        repository.setReaction(id, type)

    override suspend fun getReaction(id: String): ApiResult<FeedbackReactionResponse> = repository.getReaction(id)

    override suspend fun deleteReaction(feedbackId: String): ApiResult<FeedbackReactionResponse> =
        service.deleteReaction(feedbackId)

    @Suppress("UNCHECKED_CAST")
    override suspend fun uploadImages(id: String, file: List<MultipartBody.Part>): ApiResult<FeedbackImagesResponse> =
        repository.uploadImages(id, ArrayList(file)) as ApiResult<FeedbackImagesResponse>

    @Suppress("UNCHECKED_CAST")
    override suspend fun removeImages(id: String, imageIds: List<MultipartBody.Part>): ApiResult<FeedbackImagesResponse> =
        repository.removeImages(id, ArrayList(imageIds)) as ApiResult<FeedbackImagesResponse>

    override suspend fun getFeedbackText(text: String): ApiResult<String> = repository.getFeedbackSummaryById(text)

    override suspend fun getReview(ratingType: String): ApiResult<Review> = repository.getReview(ratingType)
}
