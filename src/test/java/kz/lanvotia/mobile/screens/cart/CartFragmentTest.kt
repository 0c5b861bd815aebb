package kz.lanvotia.mobile.screens.cart

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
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
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import marketing.MarketingUnitParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.util.ReflectionHelpers
import params.AddProductParams
import repository.CartIdHolder
import repository.CartRepository
import result.ApiResult

/** The shop's cart tab from the app's start (the older cart screen on CartViewModel), for a guest on the stand-in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CartFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer()
    }

    @After
    fun stopServer() = server.close()

    /** Runs [block] off the main thread while the main looper turns. */
    private fun <T> await(what: String, block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        Start.runUntil(what = what) { job.isCompleted }
        return runBlocking { job.await() }
    }

    /** The shop from the app's start with product 100001 in a guest's cart, on the cart tab with WELCOME10 applied. */
    private fun cartWithPromoCode(): Pair<Activity, Graph> {
        val activity = Start.launch().get()
        MainPage.open(activity)
        val graph = App.instance!!.y() as Graph
        val title = await("the product in the cart") {
            val manager = graph.get<CartManager>()
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            val cart = (manager.getCart(true) as ApiResult.Success).data
            // a guest: the app keeps the cart's id
            graph.get<CartIdHolder>().setCartId(cart.id)
            cart.products!!.single().title!!
        }

        tabs(activity).selectedItemId = R.id.cartFragment
        MainPage.runUntil(what = "the cart screen") { MainPage.shown(activity) is CartFragment }
        val cartScreen = MainPage.shown(activity) as CartFragment
        // pulled down as a user refreshes it
        val refresh = cartScreen.binding.refreshLayout
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        MainPage.runUntil(what = "the line and the total") {
            MainPage.texts(activity).containsAll(listOf(title, "489 990 ₸")) && cartScreen.binding.emptyState.result.text == "489 990 ₸"
        }

        await("the promo code in the cart") {
            graph.get<CartRepository>().addMarketingUnitToCart(MarketingUnitParams("WELCOME10", "op-1", MarketingUnitEntity.Type.PROMO_CODE))
        }
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        MainPage.runUntil(what = "the total less the promo code") { cartScreen.binding.emptyState.result.text == "459 990 ₸" }
        return activity to graph
    }

    private fun tabs(activity: Activity) =
        MainPage.shop(activity)!!.requireView().rootView.findViewById<BottomNavigationView>(R.id.bottomNavView)!!

    @Test
    fun theCartTabShowsTheLineAndItsTotalAndAPromoCodeLowersTheTotal() {
        cartWithPromoCode()
    }

    @Test
    fun addToCartOnAProductPageOpensTheCartWithTheLineAndItsTotal() {
        // A returning user, who chose Almaty before.
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        val activity = Start.launch().get()
        MainPage.open(activity)
        MainPage.shop(activity)!!.navController.navigate(
            R.id.productDetailsFragment,
            bundleOf("sku" to "100001", "referrer" to AppScreen(Screen.Main)),
        )
        val title = "Смартфон Apple iPhone 15 128GB Black"
        val add = activity.getString(R.string.add_to_cart_short)
        MainPage.runUntil(what = "the product page") { MainPage.texts(activity).containsAll(listOf(title, add)) }

        MainPage.tapButton(activity, add)

        MainPage.runUntil(what = "the cart screen") { MainPage.shown(activity) is CartFragment }
        val cartScreen = MainPage.shown(activity) as CartFragment
        MainPage.runUntil(what = "the line and the total") {
            title in MainPage.texts(activity) && cartScreen.binding.emptyState.result.text == "489 990 ₸"
        }
    }

    @Test
    fun leavingTheCartTabTakesItsPromoCodeOff() {
        val (activity, graph) = cartWithPromoCode()
        val cart = graph.get<CartManager>()
        assertEquals("WELCOME10", await("the cart") { (cart.getCart(true) as ApiResult.Success).data.marketingUnits?.promoCode })

        tabs(activity).selectedItemId = R.id.mainFragment
        MainPage.runUntil(what = "the main page again") { MainPage.shown(activity) !is CartFragment }
        MainPage.runUntil(what = "the promo code off the server's cart") {
            await("the cart") { (cart.getCart(true) as ApiResult.Success).data.marketingUnits?.promoCode } == null
        }
    }
}
