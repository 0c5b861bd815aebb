package kz.lanvotia.mobile.screens.productDetails.recommendations

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di4.parts.Shop
import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OutOfStockFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun anOutOfStockProductsPageShowsSimilarProductsAndAnotherColourOpensThatVariant() {
        // What the stand-in's similar-products block offers for the blue iPhone, out of stock in Astana.
        val similar = JSONObject(URL(server.url + "katalog/api/v1/recommendations/$SIMILAR?item=100002&locations=$ASTANA").readText())
            .getJSONArray("recommends").getJSONObject(0).getString("name")
        val activity = openProductPage(BLUE)
        Shop.runUntil("the similar products") { MainPage.texts(activity).let { "Похожие товары" in it && similar in it } }

        // The black one (in stock here) among the colours: the page shows it, without similar products.
        MainPage.nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick)?.label == "black" }
            .config[SemanticsActions.OnClick].action!!()
        Shop.runUntil("the black variant") { MainPage.texts(activity).let { BLACK in it && "Похожие товары" !in it } }
        assertEquals(R.id.productDetailsFragment, MainPage.shop(activity)!!.navController.currentDestination!!.id)
        // Now the blue one is the other colour to choose; the black one, shown, is not.
        val colours = MainPage.nodes(activity).filter { SemanticsProperties.Disabled !in it.config }
            .mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.label }
        assertTrue("blue" in colours && "black" !in colours)
    }

    /** The page of the product [title] found by "iphone", from the app's start, for a returning user in Astana. */
    private fun openProductPage(title: String): Activity {
        // A returning user (no GeoIP city on start) who chose Astana.
        MainPage.returningUserIn(ASTANA, "Астана")
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.search(activity, "iphone")
        Shop.runUntil("the product in the search") { title in MainPage.texts(activity) }
        MainPage.click(activity, title)
        Shop.runUntil("the product page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment }
        Shop.runUntil("the product's title") { title in MainPage.texts(activity) }
        return activity
    }

    private companion object {
        const val ASTANA = "5f5f1e3b4c8a49e692fe1a02"
        const val SIMILAR = "b2862db15005b42d4928c06419342672"
        const val BLUE = "Смартфон Apple iPhone 15 128GB Blue"
        const val BLACK = "Смартфон Apple iPhone 15 128GB Black"
    }
}
