package kz.lanvotia.mobile.start

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop
import core.SharedPrefManager
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.services.ClearCacheWorkManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
// The fresh install first: the app leaves state in the JVM that a later start sees.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {
    @get:Rule
    val server = StubServer()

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
    fun freshInstallsWelcomePageKeepsTheChosenLanguageAndTheNextStartGoesStraightToTheHub() {
        val first = Start.start()
        Start.runUntil(what = "the welcome page") {
            Start.navController(first.get()).currentDestination?.id == R.id.welcome && "Выберите язык" in Screen.texts(first.get())
        }
        Start.passWelcome(first.get(), R.id.languageKazakh)
        first.pause().stop().destroy()

        val activity = Start.start().get()
        val city = JSONObject(URL(server.url + "geoip/api/v1/clientip").readText()).getString("city")
        Start.runUntil(what = "the hub showing $city") { Start.navController(activity).currentDestination?.id == R.id.root && city in Screen.texts(activity) }
        var frames = 0
        Shop.runUntil("a second") { ++frames == 10 }
        assertEquals(R.id.root, Start.navController(activity).currentDestination?.id)
        // the app asks the store in the chosen language
        val seen = JSONObject(server.call("GET", "_stub/app-version/seen"))
        assertTrue(seen.keys().asSequence().any { seen.getJSONObject(it).optString("Accept-Language") == "kk" })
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

    @Test
    fun theLanvotiaTileOpensTheShopUnderItsTabs() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") {
            Start.navController(activity).currentDestination?.id == R.id.root && tile in Screen.texts(activity)
        }
        Screen.click(activity, tile)
        Start.runUntil(what = "the shop's tab host with its tabs and its graph's first screen") {
            val host = (activity as FragmentActivity).supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_content_super_app)!!.childFragmentManager.fragments.lastOrNull()
            val shop = host?.childFragmentManager?.findFragmentById(R.id.main_nav_host_fragment) as? NavHostFragment
            Start.navController(activity).currentDestination?.id == R.id.nav_lanvotia &&
                host?.view?.findViewById<View>(R.id.bottomNavView)?.isShown == true &&
                shop?.navController?.currentDestination?.id == shop?.navController?.graph?.startDestinationId
        }
    }

    @Test
    fun theShopsTabsOpenTheirScreens() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
        val host = { (activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_super_app)!!.childFragmentManager.fragments.lastOrNull() }
        val shop = { host()?.childFragmentManager?.findFragmentById(R.id.main_nav_host_fragment) as? NavHostFragment }
        Start.runUntil(what = "the shop's tabs") { host()?.view?.findViewById<View>(R.id.bottomNavView)?.isShown == true }
        // Signed out, the profile tab is the sign-in.
        for (tab in listOf(R.id.catalogFragment, R.id.unauthorizedFragment, R.id.mainFragment)) {
            host()!!.requireView().findViewById<View>(tab)!!.performClick()
            Start.runUntil(what = "the tab's screen ${activity.resources.getResourceEntryName(tab)}") {
                shop()?.navController?.currentDestination?.id == tab
            }
        }
    }

    @Test
    fun theSignedInStartRegistersTheDeviceWithItsPushTokenAndSchedulesTheCacheClearing() {
        val token = StandInUser(server).apply { signIn("7015552203") }.accessToken
        val graph = (ApplicationProvider.getApplicationContext<Application>() as BaseApplication).componentHolder.generatedComponent() as Graph
        graph.get(SharedPrefManager::class.java).preferences.edit().putString("FIREBASE_TOKEN", "fcm-token-2203").commit()
        runBlocking { graph.get(SessionManager::class.java).updateAccessToken(token) }
        val activity = Start.launch().get()
        Start.runUntil(what = "the hub") { Start.navController(activity).currentDestination?.id == R.id.root }
        // The stand-in holds the user's device: deleting it answers 200 (404 for a device it lacks).
        Start.runUntil(what = "the device registered") {
            runCatching { server.call("DELETE", "user-profile/api/v1/profile/devices/fcm-token-2203", token = token) }.isSuccess
        }
        val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork(ClearCacheWorkManager::class.java.toString()).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }
}
