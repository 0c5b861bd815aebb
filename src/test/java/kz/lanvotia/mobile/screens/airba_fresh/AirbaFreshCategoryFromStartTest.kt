package kz.lanvotia.mobile.screens.airba_fresh

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import android.net.Uri
import app.di4.parts.Shop
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The grocery's category screen from the app's start, on the stand-in's menu of the chosen city. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AirbaFreshCategoryFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theFreshCategoryLinkOpensItsScreenWithTheCitysGrocerySubCategories() {
        // A returning user (no GeoIP city on start) who chose Astana, where the grocery delivers.
        MainPage.returningUserIn(ASTANA, "Астана")
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://catalog/airba_fresh"))).get()
        // The link opens the shop, and the Fresh category in it: the grocery's sub-categories in
        // Astana's menu, each with the categories under it.
        Shop.runUntil("the Fresh category with its sub-categories and the categories under them") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.airbaFreshCategoryFragment &&
                MainPage.texts(activity).containsAll(listOf("Овощи и фрукты", "Фрукты", "Овощи", "Молоко и сыр", "Молоко", "Сыр"))
        }
    }

    @Test
    fun aSubCategoryTapOpensItsProductListWithTheStandInsProducts() {
        MainPage.returningUserIn(ASTANA, "Астана")
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("lanvotia://catalog/airba_fresh"))).get()
        Shop.runUntil("the Fresh category's sub-categories") { "Фрукты" in MainPage.texts(activity) }
        MainPage.click(activity, "Фрукты")
        // The category's product list: the stand-in's fruits in Astana, not its vegetables.
        Shop.runUntil("the fruits' product list") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productListFragment &&
                MainPage.texts(activity).containsAll(listOf("Фрукты", "Яблоки Голден, 1 кг", "Бананы, 1 кг"))
        }
        assertFalse("Огурцы, 1 кг" in MainPage.texts(activity))
    }

    @Test
    fun theCatalogueTabsAirbaFreshOpensTheFreshCategoryScreen() {
        MainPage.returningUserIn(ASTANA, "Астана")
        val activity = Start.launch().get()
        MainPage.open(activity)
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_super_app)!!
            .childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.catalogFragment)!!.performClick()
        Shop.runUntil("the catalogue") { "Airba Fresh" in MainPage.texts(activity) }
        // The catalogue's rows are views: tap the nearest clickable one around the title.
        var row: View? = views(MainPage.shop(activity)!!.requireView().rootView).first { it is TextView && it.text == "Airba Fresh" }
        while (!row!!.hasOnClickListeners()) row = row.parent as? View
        row.performClick()
        Shop.runUntil("the Fresh category with its sub-categories") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.airbaFreshCategoryFragment &&
                MainPage.texts(activity).containsAll(listOf("Овощи и фрукты", "Фрукты", "Молоко и сыр"))
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    companion object {
        const val ASTANA = "5f5f1e3b4c8a49e692fe1a02"
    }
}
