package kz.lanvotia.mobile.model.data

import analytics.AppAnalytics
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.city.CityDataStoreWrapper
import app.core.AppPreferences
import app.di4.Graph
import app.di4.parts.CartGraph
import app.di4.parts.ModelsGraph
import app.di4.parts.StartGraph
import app.network.api.BasketApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.net.Socket
import java.net.URL
import java.util.Date
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.data.session.SessionManagerImpl
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.search.StandInServer
import network.AppSettingsStore
import result.HostUtils
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import superapp.InMemorySuperAppManager
import superapp.SuperAppManager

/** The old cart (BasketRepository) on the BasketApi the app's graph makes: the cart service's CartApi on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasketRepositoryTest {
    private val server = StandInServer()
    private val graph = object : Graph {
        private val made = HashMap<Class<*>, Any>()
        override val context: Context = ApplicationProvider.getApplicationContext()
        override fun <T : Any> get(type: Class<T>): T = type.cast(made[type] ?: when (type) {
            SuperAppManager::class.java -> InMemorySuperAppManager()
            SessionManager::class.java -> SessionManagerImpl(
                context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE), get(SuperAppManager::class.java),
            )
            Moshi::class.java -> Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
            AppAnalytics::class.java -> AppAnalytics(emptyList())
            AppSettingsStore::class.java -> AppInfoDataSourceImpl(context)
            AppPreferences::class.java -> AppPreferences(context)
            OkHttpClient::class.java -> OkHttpClient()
            else -> CartGraph.provide(type, this) ?: ModelsGraph.provide(type, this) ?: StartGraph.provide(type, this)
                ?: error("nothing makes ${type.name}")
        }.also { made[type] = it })!!
        override fun <T : Any> api(service: Class<T>, baseUrl: String?): T = server.api(service)
    }

    @After
    fun stop() = server.stop()

    /** Stops the stand-in store and waits until its port no longer takes connections. */
    private fun stopTheStore() {
        val host = URL(System.getProperty(HostUtils.LOCAL_SERVER))
        server.stop()
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { Socket(host.host, host.port).close() }.isSuccess && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    /** Runs [block] on the main thread (the repository posts to it), turning the main looper until it is done. */
    private fun <T> onMain(block: suspend () -> T): T {
        val result: Deferred<T> = CoroutineScope(Dispatchers.Main).async { block() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(result.isCompleted) { "no answer in 20 s" }
        return runBlocking { result.await() }
    }

    @Test
    fun aGuestAddsAndRemovesAProduct() {
        runBlocking { graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity(StandInServer.ALMATY, "Алматы") }
        val basket = graph.get(BasketRepository::class.java)
        val added = onMain { basket.addOrUpdateV2(BasketRepository.Companion.Operation.ADD, ProductCC(sku = "100001", type = "product"), null, null) }
        assertEquals(Status.SUCCESS, added.status)
        val line = added.data!!.cartProducts!!.single()
        assertEquals("100001", line.sku)
        assertEquals(1, line.quantity)

        assertEquals(Status.SUCCESS, onMain { basket.delete(line.itemId!!) }.status)
        assertTrue(onMain { basket.loadCart() }.data!!.cartProducts!!.isEmpty())
    }

    @Test
    fun anOrdersStatusAskedWhileTheStoreCannotBeReachedAnswersUnsuccessfully() {
        val api = graph.get(BasketApi::class.java)
        stopTheStore()

        val response = onMain { api.request("status oms/api/v3/orders", "token", "1001") }!!
        assertFalse(response.isSuccessful)
        assertEquals(-1, response.code)
    }

    @Test
    fun aPromotionChosenWhileTheStoreCannotBeReachedIsNotReportedAsAdded() {
        runBlocking { graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity(StandInServer.ALMATY, "Алматы") }
        val basket = graph.get(BasketRepository::class.java)
        assertEquals(Status.SUCCESS, onMain { basket.addOrUpdateV2(BasketRepository.Companion.Operation.ADD, ProductCC(sku = "100001", type = "product"), null, null) }.status)
        stopTheStore()

        assertFalse(onMain { basket.addCartPromotionToCart(listOf(Promotion(id = "pms-1001", ruleId = "r-1001-1"))) })
    }
}
