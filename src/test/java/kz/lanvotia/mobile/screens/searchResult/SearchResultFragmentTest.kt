package kz.lanvotia.mobile.screens.searchResult

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.parts.Shop
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchResultFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer()
    }

    @After
    fun stopServer() = server.close()

    @Test
    fun aSubmittedSearchShowsTheStoresProductsForItsQuery() {
        val activity = openResults("iphone")
        val iphones = listOf(
            "Смартфон Apple iPhone 15 128GB Black",
            "Смартфон Apple iPhone 15 128GB Blue",
            "Смартфон Apple iPhone 15 Pro 256GB Natural Titanium",
        )
        Shop.runUntil("the found iPhones") { MainPage.texts(activity).containsAll(iphones) }
        val shown = MainPage.texts(activity)
        assertEquals("iphone", MainPage.shop(activity)!!.navController.currentBackStackEntry!!.arguments!!.getString("query"))
        assertFalse(shown.joinToString("|"), shown.any { it.contains("Samsung") })
    }

    /** The app from its start, a returning user's city chosen: the shop's search, [query] typed and submitted. */
    private fun openResults(query: String): Activity {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
        Start.runUntil(what = "the shop") { MainPage.shop(activity)?.navController?.currentDestination != null }

        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://search"))
        Shop.runUntil("the search field") { field(activity) != null }
        field(activity)!!.config[SemanticsActions.SetText].action!!(AnnotatedString(query))
        // The search screen shows what it finds as the query is typed; the keyboard's search key submits it.
        Shop.runUntil("the search screen's products") { MainPage.texts(activity).any { it != query && it.contains(query, ignoreCase = true) } }
        field(activity)!!.config[SemanticsActions.OnImeAction].action!!()
        Shop.runUntil("the results") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.searchResultFragment }
        return activity
    }

    /** The search screen's text field on the shop's sheet. */
    private fun field(activity: Activity): SemanticsNode? =
        MainPage.shop(activity)?.view?.let { MainPage.nodes(activity).firstOrNull { SemanticsActions.SetText in it.config } }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
