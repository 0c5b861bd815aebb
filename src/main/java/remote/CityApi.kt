package remote

import kz.lanvotia.mobile.domain.model.FeedbackImagesResponse
import okhttp3.MultipartBody
import result.ApiResult
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The review service's file uploads: the photos of a review, and the media parts sent by
 * removeImages.
 */
interface CityApi {
    @Multipart
    @POST("feedback/api/v1/reviews/products/{sku}/images")
    suspend fun uploadImages(
        @Path("sku") sku: String,
        @Part parts: ArrayList<MultipartBody.Part>,
    ): ApiResult<FeedbackImagesResponse>

    @Multipart
    @POST("feedback/api/v1/reviews/products/{sku}/images/remove")
    suspend fun removeImages(
        @Path("sku") sku: String,
        @Part parts: ArrayList<MultipartBody.Part>,
    ): ApiResult<FeedbackImagesResponse>
}
