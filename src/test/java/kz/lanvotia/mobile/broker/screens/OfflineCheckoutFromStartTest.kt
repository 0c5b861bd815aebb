package kz.lanvotia.mobile.broker.screens

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.cart3.ChoosePaymentToCartAction
import app.di4.Graph
import app.di4.parts.Shop
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout
import kz.lanvotia.mobile.screens.checkout.profile.payment.PaymentWebViewFragment
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The offline purchase from the app's start: a signed-in client with a full profile (name and IIN)
 * whose basket was made at the shop's till taps the profile page's offline-purchase row; the offline
 * checkout (OfflineCheckoutActivity) opens on its payment type, and Continue shows the till's basket,
 * found at the stand-in by the client's phone, as its cart; its order goes on into the credit flow,
 * whose SMS code places the basket's retail order and shows the banks' offers for it; a chosen offer's
 * Next takes it for that order and shows the success page with the basket.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OfflineCheckoutFromStartTest {
    @get:Rule
    val server = StubServer()
    private var checkout: ActivityController<OfflineCheckoutActivity>? = null

    @After
    fun stop() {
        checkout?.pause()?.stop()?.destroy()
    }

    /** The offline checkout on its payment type, opened by the profile page's offline-purchase row, with the till's basket made: its id. */
    private fun openOfflineCheckout(): String {
        signIn(PHONE)
        val cid = JSONObject(server.post("_stub/broker/retail-basket", JSONObject().put("phone", PHONE).put("skus", JSONObject().put("100001", 2)).put("city_id", ALMATY))).getString("cid")
        val activity = MainPage.startIn(ALMATY, "Алматы")
        MainPage.shop(activity)!!.navController.navigate(Uri.parse("lanvotia://userProfileFragment"))
        val row = activity.getString(R.string.profile_offline_buy)
        Shop.runFramesUntil("the profile page") { row in MainPage.texts(activity) }
        MainPage.click(activity, row)

        // the client's profile is a full one: the row starts the offline checkout for its result
        MainPage.runUntil("the offline checkout started") {
            shadowOf(activity).peekNextStartedActivityForResult()?.intent?.component?.className == OfflineCheckoutActivity::class.java.name
        }
        checkout = Robolectric.buildActivity(OfflineCheckoutActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup()
        val offline = checkout!!.get()
        MainPage.runUntil("the payment type") { offline.getString(R.string.loan_or_installment) in Screen.texts(offline) }
        return cid
    }

    /** The offline checkout's credit flow on the banks' offers for the till's basket: the activity. */
    private fun bankOffers(): OfflineCheckoutActivity {
        val offline = tillsBasket()
        assertEquals("2", offline.window.decorView.findViewById<TextView>(R.id.itemCount)!!.text.toString())

        // its order button asks for a bank statement; skipped, the credit flow signs the banks' agreement and asks for the code sent
        offline.findViewById<View>(R.id.button_order)!!.performClick()
        // the question's sheet lies below the screen until it opens (skipped before, it opens later over the flow and takes its back)
        val skip = offline.getString(R.string.skip)
        MainPage.runUntil("the bank statement's question") { onScreen(offline, skip) }
        tapButton(offline, skip)
        MainPage.runUntil("the question closed") { !onScreen(offline, skip) }
        val input = { offline.window.decorView.findViewById<PdsInputLayout>(R.id.otp_input) }
        MainPage.runUntil("the SMS step") { input() != null && sentCodes().length() > 0 }
        input()!!.editText.setText(sentCodes().getJSONObject(0).getString("code"))

        // the code places the basket's retail order at the stand-in, reported as an offline purchase of its amount, and the banks' offers for it show
        MainPage.runUntil("the banks' offers for the order") { Screen.texts(offline).containsAll(listOf("Halyk Bank", "ForteBank")) }
        return offline
    }

    @Test
    fun theProfilesOfflinePurchaseRowOpensTheOfflineCheckoutOnTheBasketMadeAtTheTill() {
        val offline = bankOffers()
        val reported = { JSONObject(URL(server.url + "_stub/analytics/events?action=offline_purchase").readText()).getJSONArray("events") }
        MainPage.runUntil("the offline purchase reported") { reported().length() > 0 }
        assertEquals(489990 * 2, reported().getJSONObject(0).getInt("value"))

        // the first bank's 12 months: Next takes the offer for the retail order at the stand-in, and the success page shows the till's basket as the order
        Screen.click(offline, "12 mo")
        val next = offline.window.decorView.findViewById<View>(R.id.nextButton)!!
        MainPage.runUntil("the chosen offer's next step") { next.isShown }
        next.performClick()
        val order = { JSONObject(URL(server.url + "_stub/broker/retail-order?ref=$PHONE").readText()) }
        MainPage.runUntil("the offer taken for the order") { !order().isNull("chosen") }
        assertEquals(12, order().getJSONObject("chosen").getInt("loanLength"))
        MainPage.runUntil("the success page with the basket") {
            Screen.texts(offline).containsAll(listOf(offline.getString(R.string.order_formed, order().getString("orderId")), "x 2"))
        }

        // the page's history button opens the order's details in the offline checkout: the shop's order of the basket
        offline.findViewById<View>(R.id.history)!!.performClick()
        val host = offline.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        MainPage.runUntil("the order's details") {
            host.navController.currentDestination?.id == R.id.orderDetailFragment &&
                Screen.texts(offline).containsAll(listOf(offline.getString(R.string.order_is, order().getString("orderId")), "Смартфон Apple iPhone 15 128GB Black"))
        }
    }

    /** The offline checkout on the till's basket, shown as its cart: the activity. */
    private fun tillsBasket(): OfflineCheckoutActivity {
        openOfflineCheckout()
        val offline = checkout!!.get()
        tapButton(offline, offline.getString(R.string.button_continue))
        MainPage.runUntil("the till's basket as the cart") { "iPhone 15" in Screen.texts(offline) }
        return offline
    }

    @Test
    fun theTillsBasketsOrderAndShoppingButtonsShowTheirWords() {
        val offline = tillsBasket()
        val words = listOf(R.id.button_order, R.id.button_start_purchase).map { offline.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf(R.string.making_an_order, R.string.continue_shopping).map(offline::getString), words)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-mdpi")
    fun onAPhonesScreenTheTillsBasketShowsItsResultsUnderTheirCaptionsAndItsRulesWithinThePagesMargins() {
        val offline = tillsBasket()
        val texts = Screen.texts(offline)
        // each caption, then its value: the units, the goods' sum, the total
        val values = listOf(R.string.products, R.string.price, R.string.total).map { texts.getOrNull(texts.indexOf(offline.getString(it)) + 1) }
        assertEquals(listOf("2", "979 980 ₸", "979 980 ₸"), values)
        assertTrue(offline.getString(R.string.cart_rules1) in texts)
        val lines = listOf(R.id.recyclerView, R.id.view_cart_results).flatMap { views(offline.findViewById(it)!!) }.filterIsInstance<TextView>().filter { it.text.isNotBlank() }
        assertEquals(emptyList<String>(), lines.filter { IntArray(2).also(it::getLocationInWindow)[0] < 16 }.map { it.text.toString() })
    }

    @Test
    fun backOnTheRetailOffersOpensTheShopsMainPage() {
        val offline = bankOffers()
        offline.onBackPressedDispatcher.onBackPressed()
        // the credit flow's own host takes the shop's graph, on its main page
        val broker = (offline.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        val inner = { broker.childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController }
        MainPage.runUntil("the shop's main page") { inner().graph.id == R.id.navigation_lanvotia && inner().currentDestination?.id == R.id.mainFragment }
    }

    @Test
    fun aCardOrderOfTheTillsBasketOpensThePaymentPageOnTheOrdersLink() {
        val cid = openOfflineCheckout()
        val offline = checkout!!.get()
        // the payment type screen offers the credit only: the card type, for the till's basket, goes its way to the cart
        val host = offline.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        host.navController.navigate(ChoosePaymentToCartAction(PaymentType.Card(cid)))
        MainPage.runUntil("the till's basket as the cart") { "iPhone 15" in Screen.texts(offline) }

        // its order places the basket's card order at the stand-in, and the payment page opens on the order's link
        offline.findViewById<View>(R.id.button_order)!!.performClick()
        val web = { (host.childFragmentManager.primaryNavigationFragment as? PaymentWebViewFragment)?.view?.findViewById<WebView>(R.id.web_view) }
        MainPage.runUntil("the order's payment page") { web()?.let { shadowOf(it).lastLoadedUrl } != null }
        val order = JSONObject(URL(server.url + "_stub/broker/retail-order?ref=$cid").readText())
        assertEquals(489990 * 2, order.getInt("amount"))
        assertEquals(order.getString("redirectUrl"), shadowOf(web()!!).lastLoadedUrl)
    }

    private fun views(v: View): List<View> = if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    /** The Compose nodes on screen, each with its root. */
    private fun nodes(activity: Activity) = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { r -> all(r.semanticsOwner.unmergedRootSemanticsNode).map { r to it } }
    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    /** Whether [text] shows within its view's height (Screen.texts lays the views out first). */
    private fun onScreen(activity: Activity, text: String) = text in Screen.texts(activity) && nodes(activity).any { (r, n) -> n.shows(text) && n.boundsInRoot.bottom <= r.view.height }

    private fun sentCodes() = JSONObject(URL(server.url + "_stub/broker/sms?phone=$PHONE").readText()).getJSONArray("messages")

    /** Taps the design system's button showing [text]: its label lies over the button, whose click is the label's sibling's or an ancestor's. */
    private fun tapButton(activity: Activity, text: String) {
        var node: SemanticsNode? = nodes(activity).map { it.second }.last { it.shows(text) }
        while (node != null) {
            (listOf(node) + node.children).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }?.let { it(); return }
            node = node.parent
        }
        throw AssertionError("no button shows '$text'")
    }

    /** Signs [phone] in on the stand-in with a full profile (name) and an IIN; the app's session takes the token. */
    private fun signIn(phone: String) {
        val user = StandInUser(server).apply { signIn(phone); named("Асель", "Нурланова") }
        val c = URL(server.url + "user-profile/api/v1/profile/me").openConnection() as HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer ${user.accessToken}")
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(JSONObject().put("iin", IIN).toString().toByteArray()) }
        c.inputStream.readBytes()
        val session = (App.instance!!.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue(phone)
        runBlocking { session.updateAccessToken(user.accessToken) }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val PHONE = "7015551731"
        const val IIN = "900101300001"
    }
}
