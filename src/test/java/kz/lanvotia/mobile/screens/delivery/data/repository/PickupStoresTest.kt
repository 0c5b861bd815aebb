package kz.lanvotia.mobile.screens.delivery.data.repository

import android.app.Application
import app.city.data.CityDataSource
import app.di4.parts.PartsGraph
import delivery.DeliveryRepository
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult

/**
 * Pickup at checkout through the delivery repository as the checkout graph makes it: the stores of
 * the user's city that hold the product, from the store-API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickupStoresTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    @Before
    fun start() {
        graph = PartsGraph()
    }

    private fun stores(sku: String): List<String> = runBlocking {
        val result = graph.get(DeliveryRepository::class.java).loadPickupStores(false, emptyList(), sku, true)
        (result as ApiResult.Success).data.map { it.id }
    }

    @Test
    fun `pickup stores are those of the selected city that hold the product`() {
        runBlocking { graph.get(CityDataSource::class.java).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        assertEquals(listOf("alm-1", "alm-2"), stores("100001"))
        assertEquals(listOf("alm-1"), stores("100003"))
        runBlocking { graph.get(CityDataSource::class.java).saveUserCity("5f5f1e3b4c8a49e692fe1a02", "Астана") }
        assertEquals(listOf("ast-1"), stores("100003"))
    }
}
