package kz.lanvotia.domain.usecases.marketingunit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.city.CityDataStoreWrapper
import app.di4.parts.PartsGraph
import cartmanager.CartManager
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import kz.lanvotia.mobile.start.StubServer
import marketing.MarketingUnitParams
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import params.AddProductParams
import repository.CartRepository
import result.ApiResult

/** The new cart screen's promo-code removal, on the graph's cart for a guest on the store-API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeletePromoCodeUseCaseTest {
    @get:Rule
    val server = StubServer()
    private lateinit var manager: CartManager
    private lateinit var repository: CartRepository

    @Before
    fun start() = runBlocking {
        val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        manager = graph.get(CartManager::class.java)
        repository = graph.get(CartRepository::class.java)
    }

    @Test
    fun theAppliedPromoCodeComesOffTheServersCart() = runBlocking {
        manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        repository.addMarketingUnitToCart(MarketingUnitParams("WELCOME10", "op-1", MarketingUnitEntity.Type.PROMO_CODE))
        assertEquals("WELCOME10", (manager.getCart(true) as ApiResult.Success).data.marketingUnits?.promoCode)

        val result = DeletePromoCodeUseCase(manager, repository)()

        assertEquals(ApiResult.Success(Unit, 200), result)
        assertNull((repository.getCart(false) as ApiResult.Success).data.marketingUnits?.promoCode)
    }
}
