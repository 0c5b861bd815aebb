package kz.lanvotia.data.repositories

import kz.lanvotia.data.AppInfoDataSourceImpl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import analytics.AppAnalytics
import api.WishListApi
import app.checkout.agreement.AgreementApi
import app.checkout3.CartRequest
import app.city.CityDataStoreWrapper
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.parts.CartGraph
import app.di4.parts.CheckoutGraph
import app.urls.LanvotiaUrls
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.ImageSize
import kz.lanvotia.data.session.SessionManagerImpl
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.product.AddProductToCartRequest
import kz.lanvotia.search.StandInServer
import network.AppSettingsStore
import network.Language
import network.Languages
import okhttp3.OkHttpClient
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
import superapp.InMemorySuperAppManager

/** Placing an order as the app's graph makes the checkout (CheckoutGraph), from a guest's cart on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckoutRepositoryTest {
    private val server = StandInServer()
    private val graph = object : Graph {
        private val made = HashMap<Class<*>, Any>()
        override val context: Context = ApplicationProvider.getApplicationContext()
        override fun <T : Any> get(type: Class<T>): T = type.cast(made[type] ?: when (type) {
            SessionManager::class.java -> SessionManagerImpl(
                context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE), InMemorySuperAppManager(),
            )
            Moshi::class.java -> Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
            OkHttpClient::class.java -> OkHttpClient()
            CityDataSource::class.java -> get(CityDataStoreWrapper::class.java).dataStore
            WishListRepository::class.java -> WishListRepositoryImpl(server.api(WishListApi::class.java))
            LanvotiaUrls::class.java -> object : LanvotiaUrls {
                override suspend fun getBaseUrl() = ""
                override fun buildImageUrl(image: String, imageSize: ImageSize) = image
            }
            AppAnalytics::class.java -> AppAnalytics(emptyList())
            AppSettingsStore::class.java -> AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())
            else -> CheckoutGraph.provide(type, this) ?: CartGraph.provide(type, this) ?: error("nothing makes ${type.name}")
        }.also { made[type] = it })!!
        override fun <T : Any> api(service: Class<T>, baseUrl: String?): T = server.api(service)
    }
    private val cart = graph.get(CartRepository::class.java)
    private val checkout = graph.get(AgreementApi::class.java)

    @Before
    fun city() = runBlocking {
        graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity(StandInServer.ALMATY, "Алматы")
        Unit
    }

    @After
    fun stop() = server.stop()

    private fun <T> ok(result: ApiResult<T>): T = (result as? ApiResult.Success)?.data ?: error("not a success: $result")

    @Test
    fun anOrderIsPlacedFromTheCartOnceAndEmptiesIt() = runBlocking {
        val cartId = ok(cart.addProductToCart(AddProductToCartRequest(AddProductToCartRequest.ProductRequest(sku = "100001", type = "product")))).id
        val entity = CheckoutInfoEntity(cartId = cartId, cityId = StandInServer.ALMATY, payment = Payment(type = "cash"))

        val checked = ok(checkout.buildAgreementPayload(entity))
        val order = ok(checkout.submitAgreementOrder(checked))

        assertTrue(order.orderId.isNotEmpty())
        assertTrue(ok(cart.getCart(false)).products!!.isEmpty())
        // the same checked order is not placed twice
        assertEquals(400, (checkout.submitAgreementOrder(checked) as ApiResult.Failure.HttpError).code)
    }

    @Test
    fun paymentMethodsFollowTheTotal() = runBlocking {
        fun request(total: String) = CartRequest(StandInServer.ALMATY, false, null, total, listOf("100001"), null, 0, emptyList(), "", false)
        val small = ok(checkout.checkAgreementState(request("20000"))).allowedPaymentMethods.map { it.code }
        val large = ok(checkout.checkAgreementState(request("600000"))).allowedPaymentMethods
        assertTrue("cash_payment" in small && "airba_pay_credit" !in small)
        assertTrue("cash_payment" !in large.map { it.code })
        assertEquals(listOf("installment_3", "installment_12", "installment_24"), large.single { it.code == "airba_pay_credit" }.children.map { it.code })
    }
}
