package kz.lanvotia.domain.usecases.marketingunit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import analytics.CartNewAnalytics
import app.city.CityDataStoreWrapper
import app.city.data.CityDataSource
import app.di4.parts.PartsGraph
import app.marketing.api.MarketingApi
import cartmanager.CartManager
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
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
import params.AddProductParams
import repository.CartIdHolder
import repository.CartRepository
import result.ApiResult

/** A promo code entered in the new cart, for a guest in Almaty on the stand-in: locked at the store, then the cart's total takes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockPromocodeWithProductsUseCaseTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph
    private lateinit var cartId: String

    @Before
    fun start() = runBlocking {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        val manager = graph.get(CartManager::class.java)
        manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        cartId = (manager.getCart(true) as ApiResult.Success).data.id
        graph.get(CartIdHolder::class.java).setCartId(cartId)
    }

    private fun useCase() = LockPromocodeWithProductsUseCase(
        graph.api(MarketingApi::class.java, null),
        graph.get(CartManager::class.java),
        graph.get(CartRepository::class.java),
        graph.get(CityDataSource::class.java),
        graph.get(CartNewAnalytics::class.java),
    )

    private fun total() = runBlocking {
        (graph.get(CartRepository::class.java).getCartContent(CheckoutInfoEntity(cartId = cartId)) as ApiResult.Success).data.calculation?.grandTotal
    }

    @Test
    fun aPromoCodeTheStoreRefusesLeavesTheCartAsItWas() {
        val result = runBlocking { useCase()("OLDCODE") }
        assertTrue(result is ApiResult.Failure.HttpError)
        assertEquals("489990", total())
    }
}
