package kz.lanvotia.mobile.screens.productlist

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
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
import org.robolectric.annotation.Config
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

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theCatalogueTabTakesTheWindowsWholeHeight() {
        val activity = openCatalogue()
        val sheet = tabHost(activity).requireView()
        assertEquals(listOf(0, sheet.rootView.height), listOf(IntArray(2).also(sheet::getLocationInWindow)[1], sheet.height))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun theCataloguesCategoryNamesLieBesideTheirIconsInsideTheWindow() {
        val activity = openCatalogue()
        val root = tabHost(activity).requireView().rootView
        fun rowsLieInside() {
            for (row in views(root).filter { it.id == R.id.categoryTitle && it.isShown }.map { it.parent as View }) {
                val (icon, title) = listOf(R.id.categoryIcon, R.id.categoryTitle).map { row.requireViewById<View>(it).let { v -> IntArray(2).also(v::getLocationInWindow).let { (x, y) -> Rect(x, y, x + v.width, y + v.height) } } }
                assertTrue("$icon $title", icon.left > 0 && title.left >= icon.right && title.right <= root.width && title.centerY() in icon.top..icon.bottom)
            }
        }
        rowsLieInside()
        // a category's sub-categories, in their own rows
        tap(activity, "Смартфоны и гаджеты")
        Shop.runUntil("the category's sub-categories") { "Смартфоны" in MainPage.texts(activity) }
        rowsLieInside()
    }

    @Test
    fun theCataloguesCategoryNamesReadAgainstTheirRows() {
        val activity = openCatalogue()
        for (row in views(tabHost(activity).requireView().rootView).filter { it.id == R.id.categoryTitle && it.isShown }.map { it.parent as View }) {
            val title = row.requireViewById<TextView>(R.id.categoryTitle)
            val background = (row.background as GradientDrawable).color!!.defaultColor
            assertTrue("${title.text}", contrast(title.currentTextColor, background) >= 4.5)
        }
    }

    /** The catalogue tab from the app's start, a returning user's city chosen, with its categories. */
    private fun openCatalogue(): Activity {
        MainPage.returningUserIn(ALMATY, "Алматы")
        val activity = Start.launch().get()
        MainPage.open(activity)
        tabHost(activity).requireView().findViewById<View>(R.id.catalogFragment)!!.performClick()
        Shop.runUntil("the catalogue") { "Смартфоны и гаджеты" in MainPage.texts(activity) }
        return activity
    }

    /** The contrast ratio of two colours (WCAG 2): 1 for the same, 21 for black on white. */
    private fun contrast(a: Int, b: Int): Double {
        fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
            .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
            .let { (r, g, b) -> 0.2126 * r + 0.7152 * g + 0.0722 * b }
        val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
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
