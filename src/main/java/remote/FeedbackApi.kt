package remote

import kz.lanvotia.mobile.domain.model.CreateFeedbackBody
import kz.lanvotia.mobile.domain.model.FeedbackReactionResponse
import kz.lanvotia.mobile.domain.model.FeedbackResponse
import kz.lanvotia.mobile.domain.model.FeedbackSummary
import kz.lanvotia.mobile.domain.model.Review
import result.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The store's review service: a product's reviews, one review, writing one, reactions, the
 * summary of a product's reviews and the signed-in user's own reviews.
 */
interface FeedbackApi {
    @GET("feedback/api/v1/reviews/products/{sku}")
    suspend fun getFeedbacks(
        @Path("sku") sku: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("sort_by") sortBy: String?,
        @Query("rating") rating: Int?,
        @Query("has_media") hasMedia: Boolean?,
    ): ApiResult<FeedbackResponse>

    @GET("feedback/api/v1/reviews/{id}")
    suspend fun getReview(@Path("id") reviewId: String): ApiResult<Review>

    @POST("feedback/api/v1/reviews/products/{sku}")
    suspend fun createFeedback(@Path("sku") sku: String, @Body feedback: CreateFeedbackBody): ApiResult<Unit>

    @GET("feedback/api/v1/reviews/{id}/reactions")
    suspend fun getReaction(@Path("id") reviewId: String): ApiResult<FeedbackReactionResponse>

    @PUT("feedback/api/v1/reviews/{id}/reactions/{type}")
    suspend fun setReaction(@Path("id") reviewId: String, @Path("type") type: String): ApiResult<FeedbackReactionResponse>

    @DELETE("feedback/api/v1/reviews/{id}/reactions")
    suspend fun deleteReaction(@Path("id") reviewId: String): ApiResult<FeedbackReactionResponse>

    @GET("feedback/api/v1/reviews/products/{sku}/summary")
    suspend fun getFeedbackText(@Path("sku") sku: String): ApiResult<FeedbackSummary>

    @GET("feedback/api/v1/reviews/my")
    suspend fun getMyFeedbacks(): ApiResult<FeedbackResponse>
}
