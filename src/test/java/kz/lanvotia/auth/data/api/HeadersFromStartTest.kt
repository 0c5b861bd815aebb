package kz.lanvotia.auth.data.api

import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.update.UpdateActivity
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The graph's OkHttp client carries HeadersInterceptor's headers, so a store needing 4.0.38 lets this app (4.0.38) in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HeadersFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theAppsRequestsCarryItsVersionSoAStoreNeedingItLetsItIn() {
        val city = JSONObject(URL(server.url + "geoip/api/v1/clientip").readText()).getString("city")
        server.post("_stub/app-version", JSONObject().put("min_version", "4.0.38"))
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub showing $city") {
            Start.navController(activity).currentDestination?.id == R.id.root && city in Screen.texts(activity)
        }
        val seen = JSONObject(server.call("GET", "_stub/app-version/seen")).getJSONObject("geoip/api/v1/clientip")
        assertEquals("4.0.38", seen.getString("Client-Version"))
        assertEquals("Android", seen.getString("Platform"))
        val app = RuntimeEnvironment.getApplication()
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == UpdateActivity::class.java.name })
    }
}
