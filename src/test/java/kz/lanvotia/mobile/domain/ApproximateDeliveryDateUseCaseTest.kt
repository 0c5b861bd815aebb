package kz.lanvotia.mobile.domain

import app.city.CityDataStoreHolder
import app.city.data.CityDataStore
import app.di4.parts.PartsGraph
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApproximateDeliveryDateUseCaseTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph()
    private val useCase = ApproximateDeliveryDateUseCase(
        CityDataStoreHolder(CityDataStore(graph.context)), graph.get(inventory.InventoryRepository::class.java),
    )

    @Test
    fun theWholeOrderWaitsForItsSlowestProduct() = runBlocking {
        CityDataStore(graph.context).saveUserCity(ALMATY, "Алматы")
        // In stock in Almaty's stores; the other one is only held in Astana and has to come over.
        val inStock = useCase.getApproximateDeliveryDate(listOf(ProductCC(sku = "100001")))
        val withRestock = useCase.getApproximateDeliveryDate(listOf(ProductCC(sku = "100001"), ProductCC(sku = "100016")))

        assertTrue(inStock.hasExpressDelivery)
        assertEquals(2, days(inStock.deliveryDate!!.time, withRestock.deliveryDate!!.time))
        assertEquals(3, days(inStock.pickupDate!!.time, withRestock.pickupDate!!.time))
    }

    private fun days(from: Long, to: Long) = TimeUnit.MILLISECONDS.toDays(to - from).toInt()

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
