package kz.syraren.apay_android.ui.pages.acquiring

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di4.BaseApplication
import app.di4.Graph
import app.di4.parts.Shop.runFramesUntil
import app.errors.handleErrorRoute
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import kz.syraren.apay_android.data.constant.ErrorsCode
import kz.syraren.apay_android.ui.pages.error.ErrorActivity
import kz.syraren.apay_android.ui.pages.error.RepeatActivity
import kz.syraren.apay_android.ui.pages.home.HomeActivity
import kz.syraren.apay_android.ui.pages.startview.StartProcessingActivity
import kz.syraren.apay_android.ui.pages.success.SuccessActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import sdk.config.localized

/**
 * The payment SDK's 3-D Secure page and its repeat page, from the app's start: a failed card payment's
 * result link shows the order not paid, whose Pay opens the SDK's pages; a new card is paid there.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AcquiringFromStartTest {
    @get:Rule
    val server = StubServer()

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun nodes(v: View?): List<SemanticsNode> = if (v == null || !v.isShown) emptyList() else
        listOfNotNull((v as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode).flatMap { all(it) } +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun typeIn(activity: Activity, field: String, text: String) {
        fun labelled(n: SemanticsNode): Boolean = field in texts(n) || n.children.any { labelled(it) }
        nodes(activity.window.decorView).last { SemanticsActions.SetText in it.config && labelled(it) }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    private inline fun <reified T : Activity> next(from: Activity, what: String): T {
        runFramesUntil(what = what) { shadowOf(from).peekNextStartedActivity()?.component?.className == T::class.java.name }
        return Robolectric.buildActivity(T::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** A signed-in user's card order, whose failed result link's page Pay opens the SDK: a new card typed and paid there; the order's number and the card's page. */
    private fun payNewCard(pan: String, expiry: String): Pair<String, HomeActivity> {
        user.signIn("7015553311")
        val app = ApplicationProvider.getApplicationContext<Application>() as BaseApplication
        val session = (app.componentHolder.generatedComponent() as Graph).get(SessionManager::class.java)
        session.setUserIdValue("7015553311")
        runBlocking { session.updateAccessToken(user.accessToken) }
        val id = user.placeOrder("100001", JSONObject().put("type", "syraren_card_payment").put("card", JSONObject().put("sdk", true).put("amount", "0")))

        val link = "https://www.shop.example/checkout?source=result&orderId=$id&status=failure"
        val activity = Start.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link))).get()
        val shop = {
            (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_super_app)!!
                .childFragmentManager.fragments.lastOrNull()?.childFragmentManager?.findFragmentById(R.id.main_nav_host_fragment) as? NavHostFragment
        }
        val pay = activity.getString(R.string.button_pay)
        runFramesUntil(what = "the order's page, not paid") {
            shop()?.navController?.currentDestination?.id == R.id.successPageFragment && nodes(shop()?.view?.rootView).any { pay in texts(it) }
        }
        // the design's button pays the order the page last drew: pressed again every 2 s until the SDK opens
        var pressed = 0L
        runFramesUntil(what = "the payment SDK's page") {
            if (System.currentTimeMillis() - pressed > 2000) {
                pressed = System.currentTimeMillis()
                val label = nodes(shop()?.view?.rootView).first { pay in texts(it) }
                label.parent!!.children.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            }
            shadowOf(activity).peekNextStartedActivity()?.component?.className == StartProcessingActivity::class.java.name
        }
        val start = next<StartProcessingActivity>(activity, "the SDK's first page")
        val home = next<HomeActivity>(start, "no saved cards: the new card's page")
        runFramesUntil(what = "the new card's form") { localized("Номер карты", "Карта нөмірі") in Screen.texts(home) }
        typeIn(home, localized("Номер карты", "Карта нөмірі"), pan)
        typeIn(home, localized("ММ/ГГ", "АА/ЖЖ"), expiry)
        typeIn(home, "CVV", "123")
        Screen.click(home, Screen.texts(home).first { it.startsWith(localized("Оплатить ", "Төлеу ")) && it.endsWith("₸") })
        return id to home
    }

    private val user by lazy { StandInUser(server) }

    private fun payment(id: String) = JSONArray(server.call("GET", "acquiring-api/sdk/_stub/payments?order_number=$id")).getJSONObject(0)

    /** A Tenir Bank card paid from the app's start: its 3-D Secure page, loaded on the bank's page; the page's confirmation's next address goes to the page's web client. */
    private fun confirmOnBankPage(approved: Boolean): Pair<String, AcquiringActivity> {
        val (id, home) = payNewCard("4000000000000002", "12/30")
        val page = next<AcquiringActivity>(home, "the 3-D Secure page")
        val action = page.intent.getStringExtra("action")!!
        assertTrue(action, action.startsWith(server.url + "acquiring-api/sdk/secure3d/"))
        val web = { views(page.window.decorView).filterIsInstance<WebView>().firstOrNull() }
        runFramesUntil(what = "the bank's page loaded") { web()?.let { shadowOf(it).lastLoadedUrl } == action }
        val path = action.removePrefix(server.url)
        assertTrue(server.call("GET", path).let { "Tenir Bank" in it && "400000******0002" in it })
        // the bank approves only on a test's own call; the payer confirms on its page, which goes on to the back address
        if (approved) server.post("acquiring-api/sdk/_stub/payments/" + payment(id).getString("id"), JSONObject().put("paid", true))
        val back = Regex("url=([^\"]+)").find(server.call("POST", path))!!.groupValues[1]
        assertTrue(web()!!.webViewClient.shouldOverrideUrlLoading(web(), object : WebResourceRequest {
            override fun getUrl() = Uri.parse(back)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        return id to page
    }

    @Test
    fun aCardOfASecure3dBankOpensItsBankPageWhoseConfirmationPaysTheOrder() {
        val (id, page) = confirmOnBankPage(approved = true)
        val success = next<SuccessActivity>(page, "the payment's success page")
        runFramesUntil(what = "the success page's button") { localized("Вернуться в магазин", "Дүкенге оралу") in Screen.texts(success) }
        assertEquals("paid", payment(id).getString("status"))
        assertEquals("order_confirmed", user.order(id).getString("status"))
    }

    @Test
    fun aDeclinedPaymentOnTheBankPageEndsOnTheErrorPage() {
        val (id, page) = confirmOnBankPage(approved = false)
        val error = next<ErrorActivity>(page, "the error page")
        runFramesUntil(what = "the error's text") { localized("Что-то пошло не так", "Бірдеңе дұрыс болмады") in Screen.texts(error) }
        assertEquals("declined", payment(id).getString("status"))
    }

    @Test
    fun anExpiredCardsRepeatRetriesThePaymentAndShowsTheBanksAnswerAgain() {
        val (id, home) = payNewCard("4111111111111111", "01/21")
        val error = next<ErrorActivity>(home, "the error page")
        runFramesUntil(what = "the expired card") { localized("Истёк срок действия карты", "Картаның мерзімі өтті") in Screen.texts(error) }
        // the SDK closes itself on errors (SdkConfig.isAutoClose, never turned off): the page hides its Repeat,
        // so its handler, the one way to the repeat page, is run as the button would
        assertFalse(localized("Повторить", "Қайталау") in Screen.texts(error))
        ErrorsCode.error_5008.handleErrorRoute(error) {}
        val repeat = next<RepeatActivity>(error, "the repeat page")
        runFramesUntil(what = "the repeat page's title") { localized("Повторяем ваш платеж", "Төлеміңізді қайталаймыз") in Screen.texts(repeat) }
        val again = next<ErrorActivity>(repeat, "the repeated payment's answer")
        assertEquals(5008, again.intent.getIntExtra("errorCode", 0))
        assertEquals(listOf("5008", "5008"), payment(id).getJSONArray("attempts").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("error_code") } })
    }
}
