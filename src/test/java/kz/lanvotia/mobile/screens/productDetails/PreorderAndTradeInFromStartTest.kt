package kz.lanvotia.mobile.screens.productDetails

import android.app.Activity
import app.di4.Graph
import app.di4.get
import app.webview.ClipboardBridge
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The product page's pre-order and trade-in, from the app's start, for products the stand-in marks so. The
 * trade-in widget is a web page: its answer comes through the sheet's bridge, as the page's script calls it.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PreorderAndTradeInFromStartTest {
    @get:Rule
    val server = StubServer()

    /** The checkout's content is process-wide: a pre-order's is left to no later test. */
    @After
    fun forgetThePreorder() = CartContentEntity::class.java.getDeclaredField("current").run { isAccessible = true; set(null, null) }

    @Test
    fun aPreorderProductsButtonMakesThePreorderAndOpensItsCheckout() {
        val token = signIn("7015551261")
        val activity = openProduct("asus", LAPTOP)
        val preorder = activity.getString(R.string.preorder_button_short)
        assertTrue(preorder in MainPage.texts(activity))
        assertFalse(activity.getString(R.string.add_to_cart_short) in MainPage.texts(activity))
        MainPage.tapButton(activity, preorder)
        MainPage.runUntil(what = "the checkout") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.checkoutMainFragment }
        val count = activity.resources.getQuantityString(R.plurals.number_of_products, 1, 1)
        MainPage.runUntil(what = "the pre-order's product and total at checkout") { MainPage.texts(activity).containsAll(listOf(count, "749 990 ₸")) }
        // The checkout is the stand-in's pre-order (its own cart, marked so), not the user's cart.
        val content = CartContentEntity.current!!
        assertEquals(true, content.preorder)
        assertEquals(listOf("100013"), content.products!!.map { it.sku })
        assertEquals("100013", JSONObject(server.call("GET", "cart/api/v2/carts/${content.cartId}", null)).getJSONArray("products").getJSONObject(0).getString("sku"))
        assertEquals(0, cart(token).getJSONArray("products").length())
    }

    @Test
    fun theTradeInWidgetsChoicePutsTheProductIntoTheCartWithTradeIn() {
        val token = signIn("7015551262")
        val activity = openProduct("redmi", PHONE)
        MainPage.tapButton(activity, activity.getString(R.string.tradein))
        MainPage.runUntil(what = "the trade-in widget") { sheet(activity)?.let { shadowOf(it.webView).lastLoadedUrl } != null }
        assertTrue("sku=100006" in shadowOf(sheet(activity)!!.webView).lastLoadedUrl)
        // The widget's page answers the device the user trades in, through the sheet's bridge.
        val bridge = shadowOf(sheet(activity)!!.webView).getJavascriptInterface("TechnoAndroid") as ClipboardBridge
        bridge.tradeInCart("""{"name":"cart","value":{"device_id":"d-7","model":"iPhone 11","trade_in_price":"90000"}}""")
        // The page shows the device taken in; the product went into the user's cart with trade-in.
        MainPage.runUntil(what = "the product in the cart") { cart(token).getJSONArray("products").length() > 0 }
        MainPage.runUntil(what = "the device on the page") { "iPhone 11" in MainPage.texts(activity) }
        val line = cart(token).getJSONArray("products").getJSONObject(0)
        assertEquals("100006", line.getString("sku"))
        assertTrue(line.getBoolean("tradein"))
    }

    /** Signs [phone] in at the stand-in and gives the app's session its token. */
    private fun signIn(phone: String): String {
        val token = StandInUser(server).apply { signIn(phone) }.accessToken
        val session = (App.instance!!.generatedComponent() as Graph).get<SessionManager>()
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
        return token
    }

    /** The page of [title], found by [query] from the app's start in Almaty. */
    private fun openProduct(query: String, title: String): Activity {
        val activity = MainPage.startIn(ALMATY, "Алматы")
        MainPage.search(activity, query)
        // Its card, its price under its title: until the search answers, the often searched products name it too, and
        // that line opens the search results for its title, not its page.
        MainPage.runUntil(what = "the product in the search") { MainPage.texts(activity).let { it.getOrNull(it.indexOf(title) + 1)?.all(Char::isDigit) == true } }
        // Tapped again while the results still change under it (a tap can land on a row being replaced).
        MainPage.runUntil(what = "the product's page") {
            MainPage.texts(activity).let { title in it && activity.getString(R.string.share) in it }.also { if (!it && !onPage(activity)) runCatching { MainPage.click(activity, title) } }
        }
        return activity
    }

    private fun onPage(activity: Activity) = MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment

    private fun sheet(activity: Activity) =
        MainPage.shop(activity)!!.childFragmentManager.fragments.filterIsInstance<WebViewBottomSheetFragment>().firstOrNull()

    /** The user's cart as the stand-in keeps it. */
    private fun cart(token: String) = JSONObject(server.call("GET", "cart/api/v2/carts?city_id=$ALMATY", token = token))

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val LAPTOP = "Ноутбук ASUS ROG Strix G16 i7 16GB 1TB RTX 4060"
        const val PHONE = "Смартфон Xiaomi Redmi Note 13 256GB Midnight Black"
    }
}
