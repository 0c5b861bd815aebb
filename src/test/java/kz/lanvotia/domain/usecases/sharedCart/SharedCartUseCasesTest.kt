package kz.lanvotia.domain.usecases.sharedCart

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.city.CityDataStoreWrapper
import app.di4.parts.PartsGraph
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.start.StubServer
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import p10.GetSharedCartUseCase
import result.ApiResult
import sharedcart.SharedCartRepository

/** Sharing a cart: the link made for some products, and the products read back by the link's id, on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedCartUseCasesTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        graph.get(CityDataStoreWrapper::class.java).dataStore.let { runBlocking { it.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") } }
    }

    @Test
    fun aSharedCartsLinkGivesItsProductsBack(): Unit = runBlocking {
        val repository = graph.get(SharedCartRepository::class.java)
        val link = (CreateSharedCartUseCase(repository, graph.get(SessionManager::class.java))(listOf("100001", "100004")) as ApiResult.Success).data
        assertTrue(link, link.contains("cart?shared_cart_id="))

        val products = GetSharedCartUseCase(repository)(link.substringAfter("shared_cart_id="))

        assertEquals(listOf("100001", "100004"), (products as ApiResult.Success).data.map { it.sku })
    }
}
