/*
 * Serves feedback data by passing review, reaction, feedback list and summary calls to one API and
 * image upload and removal calls to a second, city-level API. Most methods return that API's
 * result unchanged. The summary lookup re-wraps every result case so that its success carries only
 * the summary text. Feedback lists are always requested in pages of 20.
 */
package kz.lanvotia.mobile.feedback.data.repository

import domain.FeedbackRepository
import remote.CityApi
import remote.FeedbackApi
import kz.lanvotia.mobile.domain.model.CreateFeedbackBody
import kz.lanvotia.mobile.domain.model.FeedbackReactionResponse
import kz.lanvotia.mobile.domain.model.FeedbackReactionType
import kz.lanvotia.mobile.domain.model.FeedbackResponse
import kz.lanvotia.mobile.domain.model.Review
import okhttp3.MultipartBody
import result.ApiResult

/**
 * Requests go to feedbackApi, except the two image methods, which go to feedbackFileUploadApi.
 */
class FeedbackRepositoryImpl(
    private val feedbackApi: FeedbackApi,
    private val feedbackFileUploadApi: CityApi
) : FeedbackRepository {

    override suspend fun getReview(reviewId: String): ApiResult<Review> {
        return feedbackApi.getReview(reviewId)
    }

    override suspend fun createFeedback(reviewId: String, feedback: CreateFeedbackBody): ApiResult<Unit> {
        return feedbackApi.createFeedback(reviewId, feedback)
    }

    override suspend fun getReaction(reviewId: String): ApiResult<FeedbackReactionResponse> {
        return feedbackApi.getReaction(reviewId)
    }

    override suspend fun getFeedbackSummaryById(sku: String): ApiResult<String> {
        // Every failure case is rebuilt with the same fields because the result type changes from
        // the response object to String. On success only the summary is kept, and a null summary
        // becomes an empty string, so the caller never gets a null text.
        return when (val result = feedbackApi.getFeedbackText(sku)) {
            is ApiResult.Failure.HttpError -> ApiResult.Failure.HttpError(result.message, result.errorInfo)
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(result.error, result.errorInfo, result.field)
            }
            is ApiResult.Failure.UnknownError -> ApiResult.Failure.UnknownError(result.message)
            is ApiResult.Success -> ApiResult.Success(result.data!!.summary.orEmpty(), result.code)
            ApiResult.Empty -> ApiResult.Empty
        }
    }

    override suspend fun getFeedbacks(
        sku: String,
        page: Int,
        sortBy: String?,
        rating: Int?,
        hasMedia: Boolean?
    ): ApiResult<FeedbackResponse> {
        // The page size is fixed here at 20, and only the page number comes from the caller. The
        // null sort, rating and media filters are passed on as null.
        return feedbackApi.getFeedbacks(sku, 20, page, sortBy, rating, hasMedia)
    }

    override suspend fun setReaction(
        reviewId: String,
        reaction: FeedbackReactionType
    ): ApiResult<FeedbackReactionResponse> {
        // The reaction is sent as its enum constant's name, so renaming a constant changes the
        // value sent.
        return feedbackApi.setReaction(reviewId, reaction.name)
    }

    /**
     * Returns the upload API's result as untyped Any, so callers must check its type themselves.
     */
    override suspend fun uploadImages(sku: String, sources: ArrayList<MultipartBody.Part>): Any {
        return feedbackFileUploadApi.uploadImages(sku, sources)
    }

    override suspend fun removeImages(sku: String, paths: ArrayList<MultipartBody.Part>): Any {
        return feedbackFileUploadApi.removeImages(sku, paths)
    }

    override suspend fun getMyFeedbacks(): ApiResult<FeedbackResponse> {
        return feedbackApi.getMyFeedbacks()
    }
}
