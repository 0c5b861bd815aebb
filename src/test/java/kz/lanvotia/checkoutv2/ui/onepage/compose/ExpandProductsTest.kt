package kz.lanvotia.checkoutv2.ui.onepage.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.SavedStateHandle
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.PartGraphs
import app.di4.get
import cartmanager.CartManager
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode
import params.AddProductParams

/**
 * The one-page checkout's products summary on the page's own model (the graph's): the cart's count
 * and total, and opened, its saving and its delivery.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ExpandProductsTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theSummaryShowsTheCartsCountAndTotalAndOpenedItsSavingAndDelivery() {
        val start = Start.launch().get()
        val tile = start.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(start) }
        val graph = App.instance!!.generatedComponent() as Graph
        await("two of a product in a guest's cart") {
            graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
            repeat(2) { graph.get<CartManager>().addProductToCart(AddProductParams(AddProductParams.Product("100001", "product"))) }
        }
        val model = PartGraphs.viewModels.getValue(OnePageCheckoutViewModel::class.java)(graph, SavedStateHandle()) as OnePageCheckoutViewModel
        model.onInit()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PDSTheme { ExpandProducts(emptyList(), model) } }
        val count = activity.resources.getQuantityString(R.plurals.number_of_products, 2, 2)
        Start.runUntil(what = "the count and the total") { Screen.texts(activity).containsAll(listOf(count, "979 980 ₸")) }

        // opened: the saving (2 x 40 000 off the old price) and a delivery of 0 shown as free
        Screen.click(activity, count)
        val free = activity.getString(R.string.free)
        Start.runUntil(what = "the saving and the free delivery") { Screen.texts(activity).containsAll(listOf("80 000 ₸", free)) }
    }
}
