package kz.lanvotia.mobile.screens.searchResult

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.filter.range.RangeFilterViewHolder
import app.city.data.CityDataStore
import app.di4.parts.Shop
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.filter.FilterFragment
import kz.lanvotia.mobile.screens.filter.FilterItemListFragment
import kz.lanvotia.mobile.screens.filter.adapter.FilterItemAdapter
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Contrast
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchResultFragmentTest {
    @get:Rule
    val server = StubServer()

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

    @Test
    fun aQuerySubmittedInTheHubsSearchShowsItsResultsInTheShop() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        val search = activity.getString(R.string.search_products)
        Start.runUntil(what = "the hub's search field") { search in Screen.texts(activity) }
        Screen.click(activity, search)
        Start.runUntil(what = "the hub's search") { Start.navController(activity).currentDestination?.id == R.id.nav_search }
        Shop.type(activity, "iphone")
        Shop.runUntil("the search's products") { Screen.texts(activity).any { "Apple iPhone 15" in it } }
        Shop.submit(activity)
        Shop.runUntil("the results in the shop") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.searchResultFragment && "Смартфон Apple iPhone 15 128GB Black" in MainPage.texts(activity)
        }
    }

    @Test
    fun aBrandChosenOnTheFilterSheetLeavesOnlyItsProducts() {
        val (activity, list) = filterSheet("смартфон", "Samsung")
        // The sheet is taller than the test screen: the brand group is scrolled to.
        val adapter = list.adapter as FilterItemAdapter
        list.scrollToPosition((0 until adapter.itemCount).first { (adapter.getItem(it) as? FilterUiModel.MultiSelectFilterGroupUiModel)?.id == "brand" })
        Shop.runUntil("the brands") { sheetNodes(activity).any { it.text() == "Samsung" } }
        var node: SemanticsNode? = sheetNodes(activity).first { it.text() == "Samsung" }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
        Shop.runUntil("the brand's count") { sheetViews(activity).any { it is TextView && it.text.toString() == "Show results · (3)" } }
        sheetViews(activity).first { it is TextView && it.text.toString() == "Show results · (3)" }.performClick()
        Shop.runUntil("the filtered results") { MainPage.texts(activity).none { it.contains("Apple") } }
        assertEquals(
            listOf(
                "Смартфон Samsung Galaxy A55 128GB Awesome Navy",
                "Смартфон Samsung Galaxy S24 256GB Onyx Black",
                "Умные часы Samsung Galaxy Watch6 44mm Silver",
            ),
            products(activity).sorted(),
        )
    }

    @Test
    fun aMaximumPriceConfirmedWithTheKeyboardsActionLeavesOnlyTheProductsBelowIt() {
        val (activity, list) = filterSheet("ноутбук", "ASUS")
        // The maximum typed and confirmed with the keyboard's action: the sheet counts it as a chosen filter.
        val max = priceRow(list).binding.maxInput.editText
        max.setText("600000")
        max.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Shop.runUntil("the price chosen") { sheetViews(activity).any { it is TextView && it.text.toString() == activity.getString(R.string.reset_count, "1") } }
        showResults(activity)!!.performClick()
        // In Almaty the ASUS (749 990 ₸) and the Legion (659 990 ₸) are above it, the MacBook (549 990 ₸) below.
        Shop.runUntil("the filtered results") { MainPage.texts(activity).none { it.contains("ASUS") } }
        assertTrue(products(activity).let { "Ноутбук Apple MacBook Air 13 M2 8GB 256GB Midnight" in it && it.none { t -> "Legion" in t } })
    }

    @Test
    fun theFilterSheetsCountFollowsAChosenPriceRange() {
        val (activity, list) = filterSheet("ноутбук", "ASUS")
        val row = priceRow(list)
        row.binding.minInput.editText.setText("500000")
        row.binding.maxInput.editText.run { setText("600000"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // Of the five found in Almaty only the MacBook (549 990 ₸) costs 500 000–600 000 ₸.
        Shop.runUntil("the chosen range's count") { showResults(activity)?.text.toString() == "Show results · (1)" }
        showResults(activity)!!.performClick()
        Shop.runUntil("the filtered results") { MainPage.texts(activity).none { it.contains("ASUS") } }
        assertEquals(listOf("Ноутбук Apple MacBook Air 13 M2 8GB 256GB Midnight"), products(activity))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheFilterSheetsTitleAndShowResultsReadAgainstWhatLiesBehindThem() {
        val (activity, _) = filterSheet("ноутбук", "ASUS")
        val picture = picture(activity)
        val title = sheetViews(activity).first { it is TextView && it.text.toString() == activity.getString(R.string.filters) } as TextView
        val contrast = Contrast.behind(picture, Contrast.box(title), Color(title.currentTextColor))
        assertTrue("the title's contrast with what lies behind it: $contrast", contrast >= 4.5f)
        val button = showResults(activity)!!
        // the label's text and count, each in its colour, from the top of the label's line
        val line = Contrast.box(button).apply { top += button.totalPaddingTop; left += button.totalPaddingLeft; right -= button.totalPaddingRight }
        val label = (button.text as Spanned).let { it.getSpans(0, it.length, ForegroundColorSpan::class.java) }
            .minOf { Contrast.behind(picture, line, Color(it.foregroundColor)) }
        assertTrue("the label's contrast with its button: $label", label >= 4.5f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenAFiltersOptionListsTitleReadsAgainstWhatLiesBehindIt() {
        val (activity, list) = filterSheet("смартфон", "Samsung")
        val adapter = list.adapter as FilterItemAdapter
        list.scrollToPosition((0 until adapter.itemCount).first { (adapter.getItem(it) as? FilterUiModel.MultiSelectFilterGroupUiModel)?.id == "brand" })
        Shop.runUntil("the brands") { sheetNodes(activity).any { it.text() == "Samsung" } }
        // the brand group's Show all, below its title
        val brand = sheetNodes(activity).first { it.text() == "Бренд" }
        var node: SemanticsNode? = sheetNodes(activity).first { it.text() == activity.getString(R.string.show_all) && it.boundsInRoot.top > brand.boundsInRoot.top }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
        Shop.runUntil("the brand's option list") { MainPage.shop(activity)!!.childFragmentManager.fragments.any { it is FilterItemListFragment && it.view?.isShown == true } }
        val options = MainPage.shop(activity)!!.childFragmentManager.fragments.filterIsInstance<FilterItemListFragment>().single()
        val title = options.requireView().findViewById<TextView>(R.id.tvChooseFilter)!!
        val contrast = Contrast.behind(picture(activity, options), Contrast.box(title), Color(title.currentTextColor))
        assertTrue("the title's contrast with what lies behind it: $contrast", contrast >= 4.5f)
    }

    /** The hub, the shop's sheet, the filter sheet and the sheets [over] it drawn as they show, after a few frames. */
    private fun picture(activity: Activity, vararg over: DialogFragment): android.graphics.Bitmap {
        var frames = 0
        Shop.runUntil("a second") { ++frames == 10 }
        val filter = MainPage.shop(activity)!!.childFragmentManager.fragments.filterIsInstance<FilterFragment>().single()
        val sheets = listOf(MainPage.host(activity) as DialogFragment, filter) + over
        return Contrast.picture(activity.window, *sheets.map { it.requireDialog().window!! }.toTypedArray())
    }

    /** The filter sheet's price row, scrolled to. */
    private fun priceRow(list: RecyclerView): RangeFilterViewHolder {
        val adapter = list.adapter as FilterItemAdapter
        val price = (0 until adapter.itemCount).first { (adapter.getItem(it) as? FilterUiModel.RangeFilterUiModel)?.id == "price" }
        list.scrollToPosition(price)
        Shop.runUntil("the price's fields") { list.findViewHolderForAdapterPosition(price) is RangeFilterViewHolder }
        return list.findViewHolderForAdapterPosition(price) as RangeFilterViewHolder
    }

    /** The results of [query], once a product named with [shown] is among them, and the filter sheet opened on them: the activity and the sheet's list. */
    private fun filterSheet(query: String, shown: String): Pair<Activity, RecyclerView> {
        val activity = openResults(query)
        Shop.runUntil("the results") { MainPage.texts(activity).any { it.contains(shown) } }
        MainPage.click(activity, "Filters")
        Shop.runUntil("the filter groups") { sheetViews(activity).filterIsInstance<RecyclerView>().any { it.adapter!!.itemCount > 2 } }
        return activity to sheetViews(activity).filterIsInstance<RecyclerView>().single()
    }

    /** The filter sheet's button that shows the results, with their count. */
    private fun showResults(activity: Activity): TextView? =
        sheetViews(activity).firstOrNull { it is TextView && it.text.startsWith("Show results") } as TextView?

    /** The products' titles in the results (each is followed by its price). */
    private fun products(activity: Activity): List<String> {
        val shown = MainPage.texts(activity)
        return shown.filterIndexed { i, _ -> shown.getOrNull(i + 1)?.endsWith("₸") == true }
    }

    /** The shown views of the filter sheet's dialog window. */
    private fun sheetViews(activity: Activity): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        MainPage.shop(activity)!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .forEach { f -> f.dialog?.window?.decorView?.let(::walk) }
        return out
    }

    /** The compose nodes of the filter sheet's rows. */
    private fun sheetNodes(activity: Activity): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return sheetViews(activity).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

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
