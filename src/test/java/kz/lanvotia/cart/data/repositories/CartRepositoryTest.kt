package kz.lanvotia.cart.data.repositories

import kz.lanvotia.data.AppInfoDataSourceImpl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import analytics.AppAnalytics
import api.WishListApi
import app.city.CityDataStoreWrapper
import app.di4.Graph
import app.di4.parts.CartGraph
import app.urls.LanvotiaUrls
import kz.lanvotia.base.models.ImageSize
import cartmanager.CartManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.data.repositories.WishListRepositoryImpl
import kz.lanvotia.data.session.SessionManagerImpl
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.product.AddProductToCartRequest
import kz.lanvotia.domain.models.product.ProductParams
import kz.lanvotia.domain.usecases.sharedCart.CreateSharedCartUseCase
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import kz.lanvotia.search.StandInServer
import marketing.MarketingUnitParams
import network.AppSettingsStore
import network.Language
import network.Languages
import params.AddProductParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.CartRepository
import repository.WishListRepository
import result.ApiResult
import sharedcart.SharedCartRepository
import superapp.InMemorySuperAppManager

/** The cart as the app's graph makes it (CartGraph), a guest's cart in Almaty on the store-API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartRepositoryTest {
    private val server = StandInServer()
    private val graph = object : Graph {
        private val made = HashMap<Class<*>, Any>()
        override val context: Context = ApplicationProvider.getApplicationContext()
        override fun <T : Any> get(type: Class<T>): T = type.cast(made[type] ?: when (type) {
            SessionManager::class.java -> SessionManagerImpl(
                context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE), InMemorySuperAppManager(),
            )
            WishListRepository::class.java -> WishListRepositoryImpl(server.api(WishListApi::class.java))
            LanvotiaUrls::class.java -> object : LanvotiaUrls {
                override suspend fun getBaseUrl() = ""
                override fun buildImageUrl(image: String, imageSize: ImageSize) = image
            }
            AppAnalytics::class.java -> AppAnalytics(emptyList())
            AppSettingsStore::class.java -> AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())
            else -> CartGraph.provide(type, this) ?: error("nothing makes ${type.name}")
        }.also { made[type] = it })!!
        override fun <T : Any> api(service: Class<T>, baseUrl: String?): T = server.api(service)
    }
    private val cart = graph.get(CartRepository::class.java)

    @Before
    fun city() = runBlocking {
        graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity(StandInServer.ALMATY, "Алматы")
        Unit
    }

    @After
    fun stop() = server.stop()

    private fun <T> ok(result: ApiResult<T>): T = (result as? ApiResult.Success)?.data ?: error("not a success: $result")

    private suspend fun add(sku: String) =
        ok(cart.addProductToCart(AddProductToCartRequest(AddProductToCartRequest.ProductRequest(sku = sku, type = "product"))))

    private suspend fun quantity(lineId: String, sku: String, quantity: Int) =
        cart.updateProductCount(ProductParams(ProductParams.Product(lineId, sku, true, quantity)))

    private suspend fun grandTotal(cartId: String) =
        ok(cart.getCartContent(CheckoutInfoEntity(cartId = cartId, cityId = StandInServer.ALMATY))).calculation?.grandTotal

    @Test
    fun addChangeQuantityAndRemoveWithTotalsFromTheServer() = runBlocking {
        val added = add("100001")
        val line = added.products!!.single()
        assertEquals(1, line.quantity)

        ok(quantity(line.id!!, "100001", 2))
        assertEquals(2, ok(cart.getCart(false)).products!!.single().quantity)
        assertEquals("979980", grandTotal(added.id))

        ok(cart.deleteProduct(listOf(line.id!!)))
        assertTrue(ok(cart.getCart(false)).products!!.isEmpty())
        assertEquals("0", grandTotal(added.id))
    }

    @Test
    fun unselectingAllKeepsAQuantityChangedSinceTheCartWasLastRead() = runBlocking {
        val line = add("100001").products!!.single()
        ok(cart.getCart(true))
        ok(quantity(line.id!!, "100001", 2))

        ok(cart.selectAllProductInCart(false))

        val after = ok(cart.getCart(false)).products!!.single()
        assertEquals(false, after.isActive)
        assertEquals(2, after.quantity)
    }

    @Test
    fun aPromoCodeLowersTheTotalUntilItIsDeleted() = runBlocking {
        val cartId = add("100001").id
        val applied = ok(cart.addMarketingUnitToCart(MarketingUnitParams("WELCOME10", "op-1", MarketingUnitEntity.Type.PROMO_CODE)))
        assertEquals("WELCOME10", applied.marketingUnits?.promoCode)
        // 10% of 489 990, at most 30 000 off
        assertEquals("459990", grandTotal(cartId))

        ok(cart.deleteMarketingUnitFromCart("promo_code", "WELCOME10"))
        assertEquals("489990", grandTotal(cartId))
    }

    @Test
    fun promoCodesTheServerRefusesAreNotApplied() = runBlocking {
        val cartId = add("100001").id
        val unknown = cart.addMarketingUnitToCart(MarketingUnitParams("NOSUCH", "op-2", MarketingUnitEntity.Type.PROMO_CODE))
        assertEquals(400, (unknown as ApiResult.Failure.HttpError).code)
        val expired = cart.addMarketingUnitToCart(MarketingUnitParams("OLDCODE", "op-3", MarketingUnitEntity.Type.PROMO_CODE))
        assertTrue((expired as ApiResult.Failure.HttpError).message!!.contains("expired"))
        assertEquals("489990", grandTotal(cartId))
    }

    @Test
    fun aQuantityChangeTheServerRefusesSaysWhy() = runBlocking {
        val line = add("100001").products!!.single()
        // more than the city's stock: 409, which the cart shows as "not available"
        val tooMany = quantity(line.id!!, "100001", 50) as ApiResult.Failure.HttpError
        assertEquals(409, tooMany.code)
        assertEquals(graph.context.getString(kz.lanvotia.mobile.R.string.not_available), tooMany.message)
        // any other refusal gets the general error text, not the server's message
        val gone = quantity("no-such-line", "no-such-sku", 1) as ApiResult.Failure.HttpError
        assertEquals(404, gone.code)
        assertEquals(graph.context.getString(kz.lanvotia.mobile.R.string.error_occurred), gone.message)
        assertEquals(1, ok(cart.getCart(false)).products!!.single().quantity)
    }

    @Test
    fun aSharedCartLinkBringsBackItsProducts() = runBlocking {
        val shared = graph.get(SharedCartRepository::class.java)
        val link = ok(CreateSharedCartUseCase(shared, graph.get(SessionManager::class.java))(listOf("100001", "no-such-sku")))
        val id = link.substringAfter("cart?shared_cart_id=")
        val items = ok(shared.getSharedCart(id))
        assertEquals(listOf("100001"), items.map { it.sku })
        assertEquals("489990", items.single().price)
        assertEquals(404, (shared.getSharedCart("nothing-shared") as ApiResult.Failure.HttpError).code)
    }
}
