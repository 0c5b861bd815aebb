package kz.lanvotia.mobile.screens.newSearch

import android.app.Application
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import app.city.data.CityDataStore
import app.di4.parts.PartsGraph
import app.di4.parts.Shop
import app.di4.parts.ShopHost
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.search.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFragmentTest {
    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    @Test
    fun aTypedQueryShowsItsProductsAndASubmittedOneIsKeptInTheHistoryAndOpensItsResults() {
        val graph = PartsGraph()
        runBlocking { CityDataStore(graph.context).saveUserCity(StandInServer.ALMATY, "Алматы") }
        val shop = ShopHost.launch(graph, R.id.searchResultFragment)

        shop.navController.navigate(Uri.parse("lanvotia://search"))
        Shop.runUntil("the search screen") { shop.navController.currentDestination?.id == R.id.searchFragment && Shop.field(shop) != null }
        Shop.type(shop, "iphone")
        Shop.runUntil("products for iphone") { Screen.texts(shop).any { it.contains("Apple iPhone 15") } }

        Shop.submit(shop)
        Shop.runUntil("the results") { shop.navController.currentDestination?.id == R.id.searchResultFragment }
        assertEquals("iphone", shop.navController.currentBackStackEntry!!.arguments!!.getString("query"))
        Shop.runUntil("the query in the history") { history(graph).contains("iphone") }
    }

    private fun history(graph: PartsGraph): List<String> {
        val file = graph.context.getDatabasePath("search_query_database")
        if (!file.exists()) return emptyList()
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            // Room makes the table with the first write.
            if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = 'search_query_table'") == 0L) return emptyList()
            db.rawQuery("SELECT `query` FROM search_query_table", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
        }
    }
}
