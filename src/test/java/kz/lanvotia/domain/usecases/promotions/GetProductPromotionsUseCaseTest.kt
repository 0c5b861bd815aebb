package kz.lanvotia.domain.usecases.promotions

import app.city.CityDataStoreHolder
import app.city.data.CityDataStore
import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.PromotionsRepository
import result.ApiResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GetProductPromotionsUseCaseTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph()
    private val useCase = GetProductPromotionsUseCase(
        graph.get(PromotionsRepository::class.java),
        CityDataStoreHolder(CityDataStore(graph.context)),
        graph.get(inventory.InventoryRepository::class.java),
    )

    @Test
    fun aProductsSetComesWithWhenItsProductsCanBeDeliveredAndPickedUp() = runBlocking {
        CityDataStore(graph.context).saveUserCity(ALMATY, "Алматы")

        val result = useCase.fetchPromotions(GetPromotionsRequest(cityId = ALMATY, mainEntityType = "product", sku = "100001"))

        val set = (result as ApiResult.Success).data!!.promotions.single()
        val gift = set.result!!.products!!.single()
        assertEquals("100010", gift.sku)
        assertNotNull(gift.deliveryDate)
        assertNotNull(gift.pickupDate)
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
