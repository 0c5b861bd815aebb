package kz.lanvotia.mobile.screens.cart

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di4.Graph
import app.di4.get
import cartmanager.CartManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import marketing.MarketingUnitParams
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.util.ReflectionHelpers
import params.AddProductParams
import repository.CartIdHolder
import repository.CartRepository
import result.ApiResult

/**
 * The older cart screen (CartFragment on CartViewModel) from the app's start, for a guest on the stand-in.
 * The cart tab is the new cart (CartNewFragment) and nothing else opens this one, so the tests put it on
 * the shop's navigation graph as the app would host it.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CartFragmentTest {
    @get:Rule
    val server = StubServer()

    /** Runs [block] off the main thread while the main looper turns. */
    /** The shop from the app's start with product 100001 in a guest's cart, on the older cart screen with WELCOME10 applied. */
    private fun cartWithPromoCode(): Pair<Activity, Graph> {
        val activity = Start.launch().get()
        MainPage.open(activity)
        val graph = App.instance!!.generatedComponent() as Graph
        val title = await("the product in the cart") {
            val manager = graph.get<CartManager>()
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            val cart = (manager.getCart(true) as ApiResult.Success).data
            // a guest: the app keeps the cart's id
            graph.get<CartIdHolder>().setCartId(cart.id)
            cart.products!!.single().title!!
        }

        val nav = MainPage.shop(activity)!!.navController
        val screen = View.generateViewId()
        nav.graph.addDestination(
            nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
                id = screen
                setClassName(CartFragment::class.java.name)
            }
        )
        nav.navigate(screen)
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
    fun theScreenShowsTheLineAndItsTotalAndAPromoCodeLowersTheTotal() {
        cartWithPromoCode()
    }

    @Test
    fun theSaleRulesLinkCoversTheTermsOfSaleWhole() {
        val (activity, _) = cartWithPromoCode()
        val rules = (MainPage.shown(activity) as CartFragment).binding.emptyState.rulesText.text as Spanned
        val saleRules = rules.getSpans(0, rules.length, ClickableSpan::class.java).maxBy { rules.getSpanStart(it) }
        assertEquals(activity.getString(R.string.cart_rules4), rules.substring(rules.getSpanStart(saleRules), rules.getSpanEnd(saleRules)))
    }

    @Test
    fun leavingTheScreenForTheMainTabTakesItsPromoCodeOff() {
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
