package kz.lanvotia.mobile.screens.productlist

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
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
class CategoryProductListFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun aSubCategoryOfTheCatalogOpensItsProductListWithTheServersProductsOfThatCategory() {
        // What the stand-in lists in the category iPhone in Almaty.
        val answer = JSONObject(URL(server.url + "katalog/api/v1/products/category/iphone?city_id=$ALMATY").readText())
        val titles = answer.getJSONArray("payload").let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("title") } }
        assertTrue(titles.isNotEmpty())

        // A returning user (no GeoIP city on start) who chose Almaty, on the shop's catalogue tab.
        MainPage.returningUserIn(ALMATY, "Алматы")
        val activity = Start.launch().get()
        MainPage.open(activity)
        tabHost(activity).requireView().findViewById<View>(R.id.catalogFragment)!!.performClick()
        Shop.runUntil("the catalogue") { "Смартфоны и гаджеты" in MainPage.texts(activity) }

        tap(activity, "Смартфоны и гаджеты")
        Shop.runUntil("the category's sub-categories") { "Смартфоны" in MainPage.texts(activity) }
        tap(activity, "Смартфоны")
        Shop.runUntil("the categories under Смартфоны") { "iPhone" in MainPage.texts(activity) }
        tap(activity, "iPhone")

        Shop.runUntil("the product list") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productListFragment }
        Shop.runUntil("the category's products") { MainPage.texts(activity).containsAll(titles) }
        assertTrue("iPhone" in MainPage.texts(activity))
        // Nothing of another category.
        assertEquals(emptyList<String>(), MainPage.texts(activity).filter { it.startsWith("Смартфон") && it !in titles })
    }

    private fun tabHost(activity: Activity) = (activity as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_super_app)!!.childFragmentManager.fragments.last()

    /** Taps the view showing [text] on the shop's sheet (the nearest clickable one), or the Compose node showing it. */
    private fun tap(activity: Activity, text: String) {
        var view: View? = views(MainPage.shop(activity)!!.requireView().rootView)
            .firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        if (view != null) view.performClick() else MainPage.click(activity, text)
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
