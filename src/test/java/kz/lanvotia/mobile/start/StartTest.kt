package kz.lanvotia.mobile.start

import android.content.Intent
import android.net.Uri
import java.net.URL
import kz.lanvotia.mobile.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
// The fresh install first: the app leaves state in the JVM that a later start sees.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun freshInstallReachesTheHubWithTheGeoIpCity() {
        // What the stand-in's GeoIP says about this machine.
        val city = JSONObject(URL(server.url + "geoip/api/v1/clientip").readText()).getString("city")
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub showing $city") {
            Start.navController(activity).currentDestination?.id == R.id.root && city in Screen.texts(activity)
        }
    }

    @Test
    fun superAppDeepLinkOpensItsScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://superapp/bonus"))
        val activity = Start.launch(link).get()
        Start.runUntil(what = "the bonuses screen") {
            Start.navController(activity).currentDestination?.id == R.id.nav_super_app_bonuses
        }
        assertEquals(R.id.nav_super_app_bonuses, Start.navController(activity).currentDestination?.id)
    }
}
