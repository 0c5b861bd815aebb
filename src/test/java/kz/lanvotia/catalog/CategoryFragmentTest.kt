package kz.lanvotia.catalog

import android.app.Application
import android.net.Uri
import app.city.data.CityDataStore
import app.di4.parts.PartsGraph
import app.di4.parts.Shop
import app.di4.parts.ShopHost
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.search.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryFragmentTest {
    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    @Test
    fun oneSubCategoryIsOpenAtATimeAndATapOnTheOpenOneClosesIt() {
        val graph = PartsGraph()
        runBlocking { CityDataStore(graph.context).saveUserCity(StandInServer.ALMATY, "Алматы") }
        val shop = ShopHost.launch(graph)
        shop.navController.navigate(Uri.parse("lanvotia://category?categoryId=smartphones-gadgets"))
        Shop.runUntil("the category") { "Носимая электроника" in Screen.texts(shop) }

        Shop.tap(shop, "Смартфоны")
        Shop.runUntil("Смартфоны open") { "iPhone" in Screen.texts(shop) }
        Shop.tap(shop, "Носимая электроника")
        Shop.runUntil("Носимая электроника open, Смартфоны closed") {
            Screen.texts(shop).let { "Умные часы" in it && "iPhone" !in it }
        }
        Shop.tap(shop, "Носимая электроника")
        Shop.runUntil("all closed") { Screen.texts(shop).let { "Умные часы" !in it && "iPhone" !in it } }
    }
}
