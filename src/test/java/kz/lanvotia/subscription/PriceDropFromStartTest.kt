package kz.lanvotia.subscription

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.rees46.sdk.REES46
import java.net.HttpURLConnection
import java.net.URL
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.mainnew.MainPage
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The product page's price-drop subscription from the app's start. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PriceDropFromStartTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun thePriceDropSheetSubscribesTheEmailToTheProductsPriceAndThanksTheUser() {
        val activity = MainPage.startIn(ALMATY, "Алматы")
        MainPage.search(activity, "iphone")
        // Its card, with its price: until the search answers, the often searched products name it too, and
        // that line opens the search results for its title, not its page.
        MainPage.runUntil(what = "the product in the search") { MainPage.texts(activity).let { PHONE in it && it.any { t -> t.startsWith("489") } } }
        MainPage.runUntil(what = "the product's page") {
            MainPage.texts(activity).let { PHONE in it && activity.getString(R.string.fall_price) in it }
                .also { if (!it && MainPage.shop(activity)?.navController?.currentDestination?.id != R.id.productDetailsFragment) runCatching { MainPage.click(activity, PHONE) } }
        }
        MainPage.tapButton(activity, activity.getString(R.string.fall_price))
        val send = activity.getString(R.string.subscription_send_btn)
        // The stand-in keeps the subscription to the product's price; the sheet closes and the user is thanked.
        subscribeOnTheSheet(activity, send, R.string.thanks_price_fall)
        MainPage.runUntil(what = "the sheet closed") { send !in MainPage.texts(activity) }
        val saved = subscriptions().single()
        assertEquals(listOf("price", "100001", "buyer@mail.kz", 489990.0),
            listOf(saved.getString("type"), saved.getString("item_id"), saved.getString("email"), saved.getDouble("price")))
    }

    @Test
    fun anOutOfStockProductsPageSubscribesTheEmailToItsArrivalAndThanksTheUser() {
        // A returning user in Astana, where the blue iPhone is out of stock (data/products.json).
        val activity = MainPage.startIn("5f5f1e3b4c8a49e692fe1a02", "Астана")
        val blue = "Смартфон Apple iPhone 15 128GB Blue"
        MainPage.search(activity, "iphone")
        MainPage.runUntil(what = "the product in the search") { blue in MainPage.texts(activity) }
        MainPage.click(activity, blue)
        val notify = activity.getString(R.string.notify_on_admission)
        MainPage.runUntil(what = "the product's page with its notify button") {
            MainPage.shop(activity)?.navController?.currentDestination?.id == R.id.productDetailsFragment &&
                MainPage.texts(activity).let { blue in it && notify in it }
        }
        MainPage.tapButton(activity, notify)
        // The sheet's title and its send button both read "report receipt".
        subscribeOnTheSheet(activity, activity.getString(R.string.report_receipt), R.string.thanks_availability)
        val saved = subscriptions().single()
        assertEquals(listOf("available", "100002", "buyer@mail.kz"), listOf(saved.getString("type"), saved.getString("item_id"), saved.getString("email")))
    }

    /** The email typed on the subscription sheet once it is up (its content is there, below the screen, before it slides up), sent, kept and thanked for. */
    private fun subscribeOnTheSheet(activity: Activity, send: String, thanks: Int) {
        MainPage.runUntil(what = "the sheet up") {
            MainPage.nodes(activity).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == send } == true &&
                n.boundsInRoot.bottom <= generateSequence(n) { it.parent }.last().size.height }
        }
        MainPage.nodes(activity).last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("buyer@mail.kz"))
        MainPage.tapButton(activity, send)
        MainPage.runUntil(what = "the subscription at the stand-in") { subscriptions().isNotEmpty() }
        MainPage.runUntil(what = "the thanks") { activity.getString(thanks) in Screen.texts(activity) + MainPage.texts(activity) }
    }

    private fun subscriptions(): List<JSONObject> {
        val connection = URL(server.url + "subscriptions").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Device-Id", REES46.getInstance().did)
        val list = JSONObject(connection.inputStream.bufferedReader().readText()).getJSONArray("subscriptions")
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val PHONE = "Смартфон Apple iPhone 15 128GB Black"
    }
}
