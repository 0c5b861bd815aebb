/*
 * Uploads a feedback's image and video files, then creates the feedback itself, folding the three
 * remote results into one ApiResult<Unit>. Each file list becomes multipart parts and is sent only
 * when non-empty. Both uploads must succeed with a non-null value before the create call is made,
 * so creation is skipped whenever an upload fails. The first failure found decides the returned
 * error.
 */
package kz.lanvotia.mobile.domain.usecase

import java.io.File
import kz.lanvotia.mobile.domain.model.CreateFeedbackBody
import kz.lanvotia.mobile.domain.model.FeedbackImagesResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.remote.FeedbackApi
import result.ApiResult

class CreateFeedbackUseCase(
    private val feedbacksRepository: FeedbackApi,
) {

    suspend fun createFeedback(
        feedbackId: String,
        images: List<File>,
        videos: List<File>,
        feedbackBody: CreateFeedbackBody,
    ): ApiResult<Unit> {

        // Each file becomes a part under the form field "images", named by its file name and typed
        // with a wildcard image media type; the file is read from disk only when the request body
        // is written.
        val imageParts = images.map { imageFile ->
            val rb = imageFile.asRequestBody("image/*".toMediaType())
            MultipartBody.Part.createFormData(
                "images",
                imageFile.name,
                rb
            )
        }
        val videoParts = videos.map { vf ->
            val rb = vf.asRequestBody("video/*".toMediaType())
            MultipartBody.Part.createFormData("videos", vf.name, rb)
        }

        // An empty list makes no network call and counts as a success with an empty response and
        // no code, so the checks below still pass.
        val imagesResult = if (imageParts.isEmpty())
            ApiResult.Success(FeedbackImagesResponse(), null) else
            feedbacksRepository.uploadImages(feedbackId, imageParts)

        // Video parts go through the same upload call, under the "videos" field.
        val videosResult = if (videoParts.isEmpty()) ApiResult.Success(FeedbackImagesResponse(), null) else
            feedbacksRepository.uploadImages(feedbackId, videoParts)

        // Both results are checked before either is inspected, so a failing video upload is
        // reported even when the images went through.
        if (imagesResult !is ApiResult.Success || videosResult !is ApiResult.Success) {
            // HTTP errors take precedence over cancellation, cancellation over unknown errors
            return when {
                imagesResult is ApiResult.Failure.HttpError ->
                    ApiResult.Failure.HttpError(imagesResult.message, imagesResult.errorInfo)
                videosResult is ApiResult.Failure.HttpError ->
                    ApiResult.Failure.HttpError(videosResult.message, videosResult.errorInfo)
                imagesResult is ApiResult.Failure.Canceled || videosResult is ApiResult.Failure.Canceled ->
                    ApiResult.Failure.Canceled
                imagesResult is ApiResult.Failure.UnknownError ->
                    ApiResult.Failure.UnknownError(imagesResult.message)
                videosResult is ApiResult.Failure.UnknownError ->
                    ApiResult.Failure.UnknownError(videosResult.message)
                else -> throw IllegalStateException("Unknown outcome type")
            }
        }

        (imagesResult as ApiResult.Success).value
            ?: return ApiResult.Failure.UnknownError(null)

        (videosResult as ApiResult.Success).value
            ?: return ApiResult.Failure.UnknownError(null)

        val createResult = feedbacksRepository.createFeedback(
            feedbackId,
            feedbackBody
        )
        // A failed creation (HTTP, network, cancelled or unknown) is returned as it is.
        if (createResult is ApiResult.Failure) return createResult
        // The success code is taken from the image upload; when there were no images it is null.
        return ApiResult.Success(Unit, imagesResult.code)
    }
}
