package kz.lanvotia.cart.data.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.city.CityDataStoreWrapper
import app.di4.parts.PartsGraph
import cartmanager.CartManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.start.StubServer
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import params.AddProductParams
import result.ApiResult

/** The app's cart manager as the graph makes it, for a guest in Almaty on the store-API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartManagerTest {
    @get:Rule
    val server = StubServer()
    private lateinit var manager: CartManager

    @Before
    fun start() = runBlocking {
        val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        manager = graph.get(CartManager::class.java)
    }

    private suspend fun skusShown() =
        ((manager.getCartFlow().first() as ApiResult.Success).data.products.orEmpty()).map { it.sku }

    @Test
    fun theCartScreensFlowShowsEachProductAddedAfterTheCartWasLoaded() = runBlocking {
        manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        manager.getCart(true)
        assertEquals(listOf("100001"), skusShown())

        manager.addProductToCart(AddProductParams(AddProductParams.Product("100004", "product")))
        assertEquals(listOf("100001", "100004"), skusShown())

        manager.deleteProduct(listOf((manager.getCart(false) as ApiResult.Success).data.products!!.first().id!!))
        assertEquals(listOf("100004"), skusShown())
    }
}
