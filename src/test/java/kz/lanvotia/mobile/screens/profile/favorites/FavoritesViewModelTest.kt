package kz.lanvotia.mobile.screens.profile.favorites

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.parts.PartsGraph
import app.di4.parts.ProfileGraph
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result2

/**
 * The favourites' view model (made by the profile graph) splits the wish list by the user's city:
 * what is in stock there as cards, what is out of stock as rows apart, whose heart takes it off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesViewModelTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `a favourite out of stock in the city is a row apart whose heart takes it off the wish list`() {
        StandInUser(server, graph).signIn("7011230161")
        val token = runBlocking { graph.session.fetchAccessToken() }
        // in Astana the blue iPhone 15 (100002) is sold but out of stock, the black one (100001) in stock
        runBlocking { CityDataStore(graph.context).saveUserCity(ASTANA, "Астана") }
        listOf("100001", "100002").forEach { addToWishList(token, it) }

        val context = ApplicationProvider.getApplicationContext<Application>()
        val favourites = ProfileGraph.viewModels().getValue(FavoritesViewModel::class.java)(graph, SavedStateHandle()) as FavoritesViewModel
        favourites.getWishListAsync(context)
        until { favourites.successState.value is Result2.Success }
        val content = (favourites.successState.value as Result2.Success).value!!
        assertEquals(listOf("100001"), content.available.map { it.sku })
        assertEquals(listOf("100002"), content.notAvailable.map { it.sku })

        content.notAvailable.single().onClickWishList()
        until { wishList(token) == listOf("100001") }
        until { (favourites.successState.value as? Result2.Success)?.value?.notAvailable?.isEmpty() == true }
        assertEquals(listOf("100001"), (favourites.successState.value as Result2.Success).value!!.available.map { it.sku })
    }

    private fun addToWishList(token: String, sku: String) {
        val c = URL(server.url + "wishlist/api/v1/favorites").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(JSONObject().put("sku", sku).put("city_id", ASTANA).toString().toByteArray()) }
        c.inputStream.readBytes()
    }

    private fun wishList(token: String): List<String> {
        val c = URL(server.url + "wishlist/api/v1/favorites?city_id=$ASTANA").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val list = JSONArray(c.inputStream.bufferedReader().readText())
        return (0 until list.length()).map { list.getJSONObject(it).getString("sku") }
    }

    private companion object {
        const val ASTANA = "5f5f1e3b4c8a49e692fe1a02"
    }
}
