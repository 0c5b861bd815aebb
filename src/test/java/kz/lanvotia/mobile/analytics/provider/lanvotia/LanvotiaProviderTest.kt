package kz.lanvotia.mobile.analytics.provider.lanvotia

import analytics.AppAnalytics
import analytics.event.EventData
import android.app.Application
import android.content.Context
import app.di4.get
import app.di4.parts.PartsGraph
import java.net.URL
import kz.lanvotia.search.StandInServer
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
class LanvotiaProviderTest {
    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    private fun received(action: String) =
        JSONObject(URL(System.getProperty(HostUtils.LOCAL_SERVER) + "_stub/analytics/events?action=$action").readText())
            .getJSONArray("events")

    @Test
    fun anEventReachesTheInHouseEndpointWithItsFieldsAndTheUsersProperties() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE).edit().putString("SIGNUP_TDID", "td-42").commit()
        val graph = PartsGraph()
        val analytics = graph.get<AppAnalytics>()

        analytics.setUserProperties(mapOf("city" to "almaty"))
        analytics.track(EventData("add_to_cart", mapOf("sku" to "100001", "quantity" to 2)))

        val deadline = System.currentTimeMillis() + 10_000
        while (received("add_to_cart").length() == 0 && System.currentTimeMillis() < deadline) Thread.sleep(100)
        val event = received("add_to_cart").getJSONObject(0)
        assertEquals("td-42", event.getString("tdid"))
        assertEquals("android", event.getString("affiliation"))
        assertEquals("100001", event.getString("sku"))
        assertEquals(2, event.getInt("quantity"))
        assertEquals("almaty", event.getString("city"))
    }
}
