package kz.lanvotia.mobile.screens.productDetails

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di4.Graph
import app.di4.get
import app.di4.parts.Shop
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The product page's add to cart of a product with a required gift (the stand-in's iPad: headphones of a choice), from the app's start. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GiftsFromProductPageTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun addToCartOfAProductWithAGiftOpensTheGiftsSheetAndTheGiftChosenThereGoesIntoTheCartWithIt() {
        val token = signIn("7015551231")
        val activity = openIpad()
        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart_short))
        // The sheet lists the stand-in's gifts of the iPad.
        Shop.runUntil("the gifts sheet") { giftsSheet(activity)?.let { texts(it).containsAll(listOf(JBL, SONY)) } == true }
        val sheet = giftsSheet(activity)!!
        assertEquals(activity.getString(R.string.gift_to_purchase), texts(sheet).first())
        click(sheet, JBL)
        // Every gift of the product chosen, the sheet's Choose turns enabled.
        Shop.runUntil("the sheet's Choose enabled") { SemanticsProperties.Disabled !in clickable(sheet, activity.getString(R.string.choose)).config }
        click(sheet, activity.getString(R.string.choose))
        Shop.runUntil("the cart") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.cartFragment }
        // The user's cart on the stand-in: the iPad, holding its gift with the JBL headphones chosen.
        val cart = cart(token)
        assertEquals("100017", cart.getJSONArray("products").getJSONObject(0).getString("sku"))
        val gift = cart.getJSONArray("promotions").getJSONObject(0)
        assertEquals("gift-ipad", gift.getString("promo_id"))
        assertEquals("100017", gift.getString("reference_product_sku"))
        assertEquals("100012", gift.getJSONArray("chosen_products").getJSONObject(0).getString("sku"))
    }

    @Test
    fun aGiftChosenOnThePageGoesIntoTheCartWithoutTheSheet() {
        val token = signIn("7015551232")
        val activity = openIpad()
        MainPage.click(activity, SONY)
        MainPage.tapButton(activity, activity.getString(R.string.add_to_cart_short))
        Shop.runUntil("the cart") { MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.cartFragment }
        assertNull(giftsSheet(activity))
        val gift = cart(token).getJSONArray("promotions").getJSONObject(0)
        assertEquals("gift-ipad", gift.getString("promo_id"))
        assertEquals("100011", gift.getJSONArray("chosen_products").getJSONObject(0).getString("sku"))
    }

    /** Signs [phone] in at the stand-in and gives the app's session its token. */
    private fun signIn(phone: String): String {
        val token = StandInUser(server).apply { signIn(phone) }.accessToken
        val session = (App.instance!!.generatedComponent() as Graph).get<SessionManager>()
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(token) }
        return token
    }

    /** The iPad's page, found by "ipad" from the app's start in Almaty, once its gifts show on it. */
    private fun openIpad(): Activity {
        val activity = MainPage.startIn(ALMATY, "Алматы")
        MainPage.search(activity, "ipad")
        Shop.runUntil("the iPad in the search") { IPAD in MainPage.texts(activity) }
        MainPage.click(activity, IPAD)
        Shop.runUntil("the iPad's gifts on its page") { MainPage.texts(activity).containsAll(listOf(activity.getString(R.string.gift_to_purchase), JBL, SONY)) }
        return activity
    }

    /** The gifts sheet: the last sheet laid over a screen (tagged "BottomSheet") that shows. */
    private fun giftsSheet(activity: Activity): View? = sheets(MainPage.shop(activity)!!.requireView().rootView).lastOrNull()

    private fun sheets(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view.tag == "BottomSheet" -> listOf(view)
        else -> (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { sheets(g.getChildAt(it)) } } ?: emptyList()
    }

    private fun nodes(view: View): List<SemanticsNode> =
        ((view as? ViewRootForTest)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) } ?: emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(sheet: View): List<String> = nodes(sheet).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The node that takes a tap on what shows [text] on the sheet: the nearest with a click (a button's label lies beside its click). */
    private fun clickable(sheet: View, text: String): SemanticsNode {
        var node: SemanticsNode? = nodes(sheet).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null) {
            (listOf(node) + node.children).firstOrNull { SemanticsActions.OnClick in it.config }?.let { return it }
            node = node.parent
        }
        throw AssertionError("'$text' has no click on the sheet")
    }

    private fun click(sheet: View, text: String) = clickable(sheet, text).config[SemanticsActions.OnClick].action!!()

    /** The user's cart as the stand-in keeps it. */
    private fun cart(token: String): JSONObject {
        val c = URL(server.url + "cart/api/v2/carts?city_id=$ALMATY").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val IPAD = "Планшет Apple iPad 10.9 64GB Wi-Fi Silver"
        const val JBL = "Наушники JBL Tune 520BT Blue"
        const val SONY = "Наушники Sony WH-1000XM5 Black"
    }
}
