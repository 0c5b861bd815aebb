package kz.lanvotia.mobile.screens.productDetails.inventory

import android.view.View
import app.di4.parts.Shop
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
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
        // A returning user in Almaty opens the page of the product found by "iphone".
        val activity = MainPage.startIn(ALMATY, "Алматы")
        MainPage.search(activity, "iphone")
        Shop.runUntil("the product in the search") { MainPage.texts(activity).let { TITLE in it && it.any { t -> t.startsWith("489") } } }
        MainPage.click(activity, TITLE)
        Shop.runUntil("the product page") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment }
        Shop.runUntil("the product's availability") { activity.getString(R.string.product_availability) in MainPage.texts(activity) }

        MainPage.tapButton(activity, activity.getString(R.string.product_availability))
        Shop.runUntil("the availability map") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.MapInventoryFragment }
        val map = MainPage.shown(activity) as MapInventoryFragment
        Shop.runUntil("the stores") { map.inventoryViewModel.stores.value != null }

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

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val TITLE = "Смартфон Apple iPhone 15 128GB Black"
    }
}
