package kz.lanvotia.domain.usecases.promotions

import android.app.Application
import app.city.CityDataStoreWrapper
import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import promotions.PromotionRequest
import result.ApiResult

/** The gifts and sets on offer for a cart, as the cart's graph asks the store-API stand-in for them in Almaty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetPromotionsUseCaseTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph()

    @Test
    fun aCartsGiftsFollowItsSumAndCategories() = runBlocking {
        graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        val useCase = graph.get(GetPromotionsUseCase::class.java)
        suspend fun offered(sum: Int, categories: String) =
            (useCase.getPromotions(PromotionRequest("cart", null, categories, sum, 1)) as ApiResult.Success).data.promotions
                .map { it.title to it.result?.products?.map { gift -> gift.sku } }

        assertEquals(listOf("Наушники JBL в подарок к смартфону" to listOf("100012")), offered(489990, "smartphones-gadgetsiphone"))
        assertEquals(emptyList<Any>(), offered(109990, "smartphones-gadgetsandroid-phones"))
    }
}
