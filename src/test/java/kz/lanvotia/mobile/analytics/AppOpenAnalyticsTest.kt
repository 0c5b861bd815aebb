package kz.lanvotia.mobile.analytics

import java.net.URL
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppOpenAnalyticsTest {
    @get:Rule
    val server = StubServer()

    private fun received(action: String): JSONArray =
        JSONObject(URL(server.url + "_stub/analytics/events?action=$action").readText()).getJSONArray("events")

    @Test
    fun theAppsStartReportsAppOpenToTheInHouseEndpoint() {
        Start.launch().get()
        Start.runUntil(what = "app_open at the analytics endpoint") { received("app_open").length() > 0 }
        val event = received("app_open").getJSONObject(0)
        assertEquals("app_open", event.getString("action_code"))
        assertEquals("android", event.getString("affiliation"))
    }
}
