package kz.lanvotia.checkoutv2.ui.onepage

import android.app.Activity
import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.Graph
import app.di4.get
import cartmanager.CartManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kz.lanvotia.checkoutv2.ui.CheckoutMainFragment
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.cart.CartFragment
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.util.ReflectionHelpers
import params.AddProductParams
import result.ApiResult
import repository.CartIdHolder

/** The one-page checkout from the app's start: the cart tab's checkout button opens it, for a guest on the stand-in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnePageCheckoutFromStartTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer()
    }

    @After
    fun stopServer() = server.close()

    private fun <T> await(what: String, block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        Start.runUntil(what = what) { job.isCompleted }
        return runBlocking { job.await() }
    }

    /** The one-page checkout inside the checkout screens' host, once it shows. */
    private fun onePage(activity: Activity): OnePageCheckoutFragment? =
        (MainPage.shown(activity) as? CheckoutMainFragment)?.childFragmentManager?.fragments
            ?.firstNotNullOfOrNull { host -> host.childFragmentManager.fragments.filterIsInstance<OnePageCheckoutFragment>().firstOrNull() }

    @Test
    fun theCartsCheckoutButtonOpensTheCheckoutPageWithTheCartsProductsAndTotal() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        val graph = App.instance!!.y() as Graph
        await("two of a product in a guest's cart") {
            val manager = graph.get<CartManager>()
            repeat(2) { manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product"))) }
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        MainPage.shop(activity)!!.requireView().rootView.findViewById<BottomNavigationView>(R.id.bottomNavView)!!
            .selectedItemId = R.id.cartFragment
        MainPage.runUntil(what = "the cart screen") { MainPage.shown(activity) is CartFragment }
        val cartScreen = MainPage.shown(activity) as CartFragment
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(cartScreen.binding.refreshLayout, "mListener").onRefresh()
        MainPage.runUntil(what = "the cart's total") { cartScreen.binding.emptyState.result.text == "979 980 ₸" }

        cartScreen.binding.emptyState.buttonOrder.performClick()

        MainPage.runUntil(what = "the one-page checkout") { onePage(activity)?.view != null }
        val count = activity.resources.getQuantityString(R.plurals.number_of_products, 2, 2)
        MainPage.runUntil(what = "the checkout's products summary (the count and the total), and a guest's footer asks for the phone's SMS code") {
            MainPage.texts(activity).containsAll(listOf(count, "979 980 ₸", activity.getString(R.string.get_sms)))
        }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
    }
}
