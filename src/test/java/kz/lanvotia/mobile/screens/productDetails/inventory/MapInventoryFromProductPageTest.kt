package kz.lanvotia.mobile.screens.productDetails.inventory

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di4.parts.Shop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import kz.lanvotia.domain.models.inventory.Inventory
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MapInventoryFromProductPageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theProductPagesAvailabilityOpensTheMapListingTheCitysStoresWithTheirStock() {
        val (activity, map) = openMap()

        // Almaty's two active stores hold the product (7 and 2); its warehouse and other cities' stores are not listed.
        val stores = map.inventoryViewModel.stores.value!!
        assertEquals(
            listOf("Магазин ТРЦ Mega Alma-Ata" to 7, "Магазин на Абая" to 2),
            stores.map { it.storeAdapterModel!!.name to it.stock!!.stock },
        )
        assertEquals(activity.getString(R.string.available_in_n_stores).format(2), map.binding.bottomSheet.tvStoreCount.text.toString())
        assertEquals(2, map.binding.bottomSheet.stores.adapter!!.itemCount)
        assertEquals(View.GONE, map.binding.bottomSheet.notFound.visibility)
    }

    @Test
    fun theMapsCityOpensTheCitySheetWhoseChoiceBecomesTheMapsCity() {
        val (activity, map) = openMap()
        map.binding.llCity.performClick()
        // the sheet over the activity's content rises (Robolectric lays out that window only when asked)
        Shop.runUntil("the city sheet") { sheet(activity).any { it.text("Астана") && it.boundsInRoot.bottom <= activity.window.decorView.height } }
        var frames = 0
        Shop.runUntil("a second") { ++frames == 10 }
        sheet(activity).first { it.text("Астана") }.config[SemanticsActions.OnClick].action!!()
        Shop.runUntil("the map in Астана, the sheet removed") { map.binding.tvCity.text.toString() == "Астана" && sheet(activity).isEmpty() }
    }

    @Test
    fun aRowBoundAgainForAShowcaseStoreWithOtherStockShowsTheOnlyOrderLabel() {
        val (activity, map) = openMap()
        val list = map.binding.bottomSheet.stores
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as ListDelegationAdapter<List<Any>>
        // The city's first store as a showcase store holding its last unit, then 3: one row bound to each in turn.
        val store = map.inventoryViewModel.stores.value!!.first()
        val showcase = store.copy(storeAdapterModel = store.storeAdapterModel!!.copy(isShowCase = true))
        fun withStock(stock: Int) = showcase.copy(stock = Inventory(store.stock!!.servicePointID, store.stock!!.sku, stock))
        adapter.items = listOf(withStock(1))
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        val label = row.itemView.findViewById<TextView>(R.id.tv_only_order)!!
        assertEquals(activity.getString(R.string.vitrina), label.text.toString())
        adapter.items = listOf(withStock(3))
        adapter.bindViewHolder(row, 0)
        assertEquals(activity.getString(R.string.only_order), label.text.toString())
    }

    @Test
    fun afterTheAppReturnsFromTheBackgroundAMoveOfTheMapStillFoldsTheStoreListToItsPeek() {
        MainPage.returningUserIn(ALMATY, "Алматы")
        val controller = Start.launch()
        MainPage.open(controller.get())
        val (_, map) = openMap(controller.get())
        val camera = map.binding.mapView.map
        Shop.runUntil("the map on the city") { camera.cameraPosition.target.latitude != 0.0 }
        // The user moves the map off the city, goes to the background and comes back to the map, as the home
        // button and the app's icon do; on its return the map goes back to the city.
        val moved = Point(43.3, 77.0)
        camera.move(CameraPosition(moved, 14f, 0f, 0f), Animation(Animation.Type.SMOOTH, 1f), null)
        controller.pause().stop()
        controller.restart().resume()
        Shop.runUntil("the map back on the city") { camera.cameraPosition.target.latitude != moved.latitude }
        val sheet = map.bottomSheetBehavior!!
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        Shop.runUntil("the store list expanded") { sheet.state == BottomSheetBehavior.STATE_EXPANDED }
        // The user moves the map.
        camera.move(CameraPosition(moved, 14f, 0f, 0f), Animation(Animation.Type.SMOOTH, 1f), null)
        Shop.runUntil("the store list folded to its peek") { sheet.state == BottomSheetBehavior.STATE_COLLAPSED }
    }

    @Test
    fun afterTheAppReturnsFromTheBackgroundAFilterWithNoStoresHidesTheStoresPlacemarks() {
        MainPage.returningUserIn(ALMATY, "Алматы")
        val controller = Start.launch()
        MainPage.open(controller.get())
        val (_, map) = openMap(controller.get())
        val objects = MapObjectCollection::class.java.getDeclaredField("objects").apply { isAccessible = true }.get(map.binding.mapView.map.mapObjects) as List<*>
        fun storeMarks() = objects.filterIsInstance<PlacemarkMapObject>().filter { it.userData != null }
        assertEquals(listOf(true, true), storeMarks().map { it.isVisible })
        // The app goes to the background and comes back; then a filter that no store of the city passes.
        controller.pause().stop()
        controller.restart().resume()
        map.inventoryViewModel.state = map.inventoryViewModel.state.copy(search = "no such store")
        map.inventoryViewModel.loadStores(map.arguments?.getString("PRODUCT_ID").orEmpty())
        Shop.runUntil("no stores") { map.inventoryViewModel.stores.value!!.isEmpty() }
        assertEquals(View.VISIBLE, map.binding.bottomSheet.notFound.visibility)
        assertEquals(listOf(false, false), storeMarks().map { it.isVisible })
    }

    /** A returning user in Almaty (on the main page of [activity]) opens the page of the product found by "iphone", then its availability map. */
    private fun openMap(activity: Activity = MainPage.startIn(ALMATY, "Алматы")): Pair<Activity, MapInventoryFragment> {
        MainPage.search(activity, "iphone")
        Shop.runUntil("the product in the search") { MainPage.texts(activity).let { TITLE in it && it.any { t -> t.startsWith("489") } } }
        MainPage.click(activity, TITLE)
        Shop.runUntil("the product page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment }
        Shop.runUntil("the product's availability") { activity.getString(R.string.product_availability) in MainPage.texts(activity) }

        MainPage.tapButton(activity, activity.getString(R.string.product_availability))
        Shop.runUntil("the availability map") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.MapInventoryFragment }
        val map = MainPage.shown(activity) as MapInventoryFragment
        Shop.runUntil("the stores") { map.inventoryViewModel.stores.value != null }
        return activity to map
    }

    /** The nodes of the design system's sheet over the activity's content, laid out. */
    private fun sheet(activity: Activity): List<SemanticsNode> {
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.findViewWithTag<ViewGroup>("BottomSheet") ?: return emptyList()
        val root = view.getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun SemanticsNode.text(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val TITLE = "Смартфон Apple iPhone 15 128GB Black"
    }
}
