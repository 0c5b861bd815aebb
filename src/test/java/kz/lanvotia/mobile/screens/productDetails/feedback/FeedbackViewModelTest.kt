package kz.lanvotia.mobile.screens.productDetails.feedback

import androidx.test.core.app.ApplicationProvider

import kz.lanvotia.data.AppInfoDataSourceImpl

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.di4.parts.PartsGraph
import app.di4.parts.ProductGraph
import app.orders.data.FeedbacksFetcher
import app.remote.FeedbackApi
import filters.FeedbackFilter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.domain.model.CreateFeedbackBody
import kz.lanvotia.mobile.domain.model.FeedbackImagesResponse
import kz.lanvotia.mobile.domain.model.FeedbackReactionType
import kz.lanvotia.mobile.domain.usecase.CreateFeedbackUseCase
import okhttp3.MultipartBody
import kz.lanvotia.mobile.start.StubServer
import network.AppSettingsStore
import network.Language
import network.Languages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedbackViewModelTest {
    @get:Rule
    val server = StubServer()
    // No part makes the app's settings store yet; the language the review summary is asked in.
    private val settings = AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to settings))
    private val viewModel = ProductGraph.viewModels().getValue(FeedbackViewModel::class.java)(graph, SavedStateHandle())
        as FeedbackViewModel

    private fun <T> LiveData<T>.await(): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null) {
            check(System.currentTimeMillis() < deadline) { "no value" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    @Test
    fun aProductsReviewsComeFromTheServerNewestFirstWithTheirStarsAndSummary() {
        viewModel.getFeedbacks("100001", 1, null)

        val reviews = viewModel.reviews.await()
        assertEquals(4, reviews.count)
        assertEquals(listOf("r4", "r3", "r2", "r1"), reviews.review.map { it.id })
        assertEquals(5f, reviews.review.first().rating)
        assertEquals(4.0f, reviews.rating.ratingTotal)
        assertEquals(2, reviews.rating.countsByStar.five)
        assertTrue(reviews.review.first().images.single().endsWith("f3/api/v1/images/100001-r4"))
        assertTrue(viewModel.summaryText.await().content.startsWith("Средняя оценка 4.0 из 5 по 4 отзывам"))
    }

    @Test
    fun aReactionWhileSignedOutAsksForSignInAndSendsNothing() {
        viewModel.checkAuthAndSendReaction("r1", FeedbackReactionType.LIKE, null)

        viewModel.authRequired.await()
        val reaction = runBlocking { graph.get(FeedbackApi::class.java).getReaction("r1") } as ApiResult.Success
        assertEquals(null, reaction.data.yourReaction)
    }

    @Test
    fun theNegativeFilterAsksOnlyForLowRatedReviews() = runBlocking {
        val fetcher = FeedbacksFetcher(graph.get(FeedbackApi::class.java))

        val negative = fetcher.fetchFeedbacks("100001", 1, FeedbackFilter(negative = true)) as ApiResult.Success
        val positive = fetcher.fetchFeedbacks("100001", 1, FeedbackFilter(positive = true, negative = true)) as ApiResult.Success

        assertEquals(listOf("r3"), negative.data.reviews!!.map { it.id })
        assertEquals(listOf("r4", "r2", "r1"), positive.data.reviews!!.map { it.id })
    }

    @Test
    fun aReviewsVideoIsUploadedWithItsPhotosAndNothingIsRemoved() = runBlocking {
        val api = graph.get(FeedbackApi::class.java)
        val sent = mutableListOf<String>()
        val recording = object : FeedbackApi by api {
            override suspend fun uploadImages(id: String, file: List<MultipartBody.Part>): ApiResult<FeedbackImagesResponse> =
                ApiResult.Success(FeedbackImagesResponse(), null).also { sent += "upload " + file.size }
            override suspend fun removeImages(id: String, imageIds: List<MultipartBody.Part>): ApiResult<FeedbackImagesResponse> =
                ApiResult.Success(FeedbackImagesResponse(), null).also { sent += "remove " + imageIds.size }
            override suspend fun createFeedback(id: String, body: CreateFeedbackBody): ApiResult<Unit> =
                ApiResult.Success(Unit, null).also { sent += "review" }
        }
        val photo = java.io.File.createTempFile("photo", ".jpg")
        val video = java.io.File.createTempFile("video", ".mp4")

        CreateFeedbackUseCase(recording).createFeedback("100001", listOf(photo), listOf(video), CreateFeedbackBody("", "", "Хороший", 5))

        assertEquals(listOf("upload 1", "upload 1", "review"), sent)
    }
}
