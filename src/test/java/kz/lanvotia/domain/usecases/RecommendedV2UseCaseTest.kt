package kz.lanvotia.domain.usecases

import app.city.data.CityDataSource
import app.di4.get
import app.di4.parts.PartsGraph
import app.promo2.HashList
import kotlinx.coroutines.runBlocking
import kz.lanvotia.search.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecommendedV2UseCaseTest {
    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theMainPageBlockAndAProductsSimilarBlockComeBackForTheChosenCity() = runBlocking {
        val graph = PartsGraph()
        graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a02", "Астана")
        val recommended = graph.get<RecommendedV2UseCase>()

        val main = (recommended.loadRecommendations(HashList.hashes[0], null, null, true) as ApiResult.Success).data
        assertEquals("Хиты продаж", main.title)
        assertEquals(HashList.hashes[0], main.reesBlockId)
        assertTrue(main.recommends!!.isNotEmpty())

        // the product page's block: products like the one shown, the shown one left out
        val similar = (recommended.loadRecommendations("b2862db15005b42d4928c06419342672", "100001", null, true) as ApiResult.Success).data
        val skus = similar.recommends!!.map { it.sku }
        assertFalse("100001" in skus)
        assertTrue(similar.recommends!!.first().title!!.contains("iPhone 15"))
    }
}
