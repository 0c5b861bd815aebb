package kz.lanvotia.mobile.analytics

import android.app.Application
import app.di4.get
import app.di4.parts.PartsGraph
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.domain.models.cartcontent.Calculation
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.search.StandInServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.HostUtils

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseAnalyticsTest {
    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    private fun purchases(): List<JSONObject> {
        val events = JSONObject(URL(System.getProperty(HostUtils.LOCAL_SERVER) + "_stub/analytics/events?action=purchase").readText())
            .getJSONArray("events")
        return (0 until events.length()).map { events.getJSONObject(it) }
    }

    @Test
    fun anOrdersPurchaseIsReportedOnceWithItsTotalAndItsProducts() = runBlocking {
        val n = null
        val products = listOf(ProductCC(sku = "100001", priceUsd = "100", quantity = 1), ProductCC(sku = "100002", priceUsd = "20.5", quantity = 1))
        val order = OrderEntity(n, n, n, Calculation(grandTotalUsd = "120.5"), n, n, n, n, n, n, n, n, n, n, 501L, n, n, n, n,
            products, n, n, n, n, "order_created", n, n, n, n, n)
        val purchase = PartsGraph().get<PurchaseAnalytics>()

        purchase.sendOrderInfo(order)
        val deadline = System.currentTimeMillis() + 10_000
        while (purchases().size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(100)
        // the same order again: already reported, nothing more is sent
        purchase.sendOrderInfo(order)
        Thread.sleep(500)

        val ecommerce = purchases().filter { it.has("transaction_id") }
        assertEquals(1, ecommerce.size)
        assertEquals("501", ecommerce[0].getString("transaction_id"))
        assertEquals(120.5, ecommerce[0].getDouble("value"), 0.0)
        val store = purchases().filter { it.has("order_id") }
        assertEquals(1, store.size)
        assertEquals(listOf("100001", "100002"), JSONArray(store[0].get("items").toString()).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("id") } })
    }
}
