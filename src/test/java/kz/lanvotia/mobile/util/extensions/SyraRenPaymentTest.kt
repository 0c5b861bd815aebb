package kz.lanvotia.mobile.util.extensions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.FragmentActivity
import app.order.models.OrderParametersForSyraRenEntity
import app.order.models.SyraRenRequest
import java.net.URL
import java.time.Duration
import app.di4.parts.Shop.runFramesUntil
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import kz.syraren.apay_android.ui.pages.error.ErrorActivity
import kz.syraren.apay_android.ui.pages.home.HomeActivity
import kz.syraren.apay_android.ui.pages.startview.StartProcessingActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Paying for an order by card through the payment SDK, started the way the order's pages start it
 * (initSyraRenSDK on the running app's activity), against the stand-in's acquiring service.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SyraRenPaymentTest {
    @get:Rule
    val server = StubServer()

    @Before
    fun startServer() {
        // Frames only as the clock moves on (Shop.runFramesUntil), as on a device: the SDK's pages' loading
        // spinner is an endless animation, which would keep the looper from ever being idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    private fun request(orderNumber: String, accountId: String) = SyraRenRequest(
        orderParams = OrderParametersForSyraRenEntity(
            invoiceId = "inv-$orderNumber",
            orderNumber = orderNumber,
            password = "lanvotia-pass",
            phone = "7015556677",
            purchaseAmount = "15000",
            shopId = "lanvotia-shop",
            terminalId = "lanvotia-terminal",
            successCallback = "https://www.shop.example/checkout/success",
            failureCallback = "https://www.shop.example/checkout/failure",
            goods = emptyList(),
        ),
        lang = "ru",
        useSandbox = true,
        accountId = accountId,
        comment = null,
        orderId = orderNumber,
    )

    /** Types [text] into the text field whose placeholder or label shows [field] (Compose). */
    private fun type(activity: Activity, field: String, text: String) {
        val roots = mutableListOf<SemanticsNode>().also { roots(activity.window.decorView, it) }
        val node = roots.firstNotNullOfOrNull { editable(it, field) } ?: throw AssertionError("no field '$field'")
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    private fun roots(view: View, out: MutableList<SemanticsNode>) {
        if (!view.isShown) return
        if (view is ViewRootForTest) out += view.semanticsOwner.unmergedRootSemanticsNode
        if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i), out)
    }

    private fun editable(node: SemanticsNode, field: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsActions.SetText) != null &&
            (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == field } == true ||
                node.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == field } == true })
        ) return node
        return node.children.firstNotNullOfOrNull { editable(it, field) } ?: node.takeIf {
            it.config.getOrNull(SemanticsActions.SetText) != null && hasText(it, field)
        }
    }

    private fun hasText(node: SemanticsNode, field: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == field } == true || node.children.any { hasText(it, field) }

    /** The payment's first page for an order, the account holding a saved card ending in 1111. */
    private fun firstPageWithASavedCard(order: String, account: String): Activity {
        server.post("acquiring-api/sdk/_stub/cards", JSONObject().put("account_id", account).put("pan", "4111111111111111"))
        val root = Start.launch().get() as FragmentActivity

        root.initSyraRenSDK(request(order, account))
        runFramesUntil(what = "the payment created and its first page opened") {
            shadowOf(root).peekNextStartedActivity()?.component?.className == StartProcessingActivity::class.java.name
        }
        return Robolectric.buildActivity(StartProcessingActivity::class.java, shadowOf(root).nextStartedActivity).setup().get()
    }

    /** The new card's form of an order's payment, for an account with no saved cards. */
    private fun newCardForm(order: String, account: String): Activity {
        val root = Start.launch().get() as FragmentActivity
        root.initSyraRenSDK(request(order, account))
        runFramesUntil(what = "the payment's first page opened") {
            shadowOf(root).peekNextStartedActivity()?.component?.className == StartProcessingActivity::class.java.name
        }
        val start = Robolectric.buildActivity(StartProcessingActivity::class.java, shadowOf(root).nextStartedActivity).setup().get()
        runFramesUntil(what = "no saved cards: the new card's page") { shadowOf(start).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        runFramesUntil(what = "the new card's form") { Screen.texts(home).containsAll(listOf("Номер карты", "15 000 ₸")) }
        return home
    }

    @Test
    fun aSavedCardPaidWithItsCvvIsDeclinedByTheBankAndTheErrorPageSaysSo() {
        val page = firstPageWithASavedCard("100200", "acc-77")
        runFramesUntil(what = "the saved card, the amount and the order on the first page") {
            Screen.texts(page).containsAll(listOf("•1111", "15 000 ₸", "100200"))
        }

        Screen.click(page, "Оплатить 15 000 ₸")
        runFramesUntil(what = "the CVV sheet") { Screen.texts(page).contains("CVV") }
        type(page, "CVV", "123")
        Screen.click(page, "Оплатить")
        runFramesUntil(what = "the payment's outcome") { shadowOf(page).peekNextStartedActivity() != null }

        val next: Intent = shadowOf(page).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, next.component?.className)
        assertEquals(5003, next.getIntExtra("errorCode", 0))
        val payments = JSONArray(URL(server.url + "acquiring-api/sdk/_stub/payments?order_number=100200").readText())
        assertEquals(1, payments.length())
        val payment = payments.getJSONObject(0)
        assertEquals(15000.0, payment.getDouble("amount"), 0.0)
        assertEquals("declined", payment.getString("status"))
        assertEquals("411111******1111", payment.getJSONArray("attempts").getJSONObject(0).getString("card"))

        val error = Robolectric.buildActivity(ErrorActivity::class.java, next).setup().get()
        runFramesUntil(what = "the bank's refusal on the error page") { Screen.texts(error).contains("Платёж отклонён банком") }
    }

    @Test
    fun underTheSavedCardsTheNewCardsBarLiesAbovePayAndOpensTheNewCardsPage() {
        val page = firstPageWithASavedCard("100400", "acc-78")
        runFramesUntil(what = "the saved card on the first page") { Screen.texts(page).contains("•1111") }

        fun bounds(text: String) = Screen.nodes(page)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }.boundsInWindow
        val newCard = bounds("Оплатить новой картой")
        assertTrue("$newCard", newCard.height > 0f && newCard.bottom <= bounds("Оплатить 15 000 ₸").top)
        Screen.click(page, "Оплатить новой картой")
        runFramesUntil(what = "the new card's page") {
            shadowOf(page).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name
        }
    }

    @Test
    fun withoutSavedCardsAnExpiredNewCardIsRefusedAndItsErrorPageLeadsBackToPaying() {
        val home = newCardForm("100300", "acc-new")

        type(home, "Номер карты", "4111111111111111")
        type(home, "ММ/ГГ", "01/21")
        type(home, "CVV", "123")
        Screen.click(home, "Оплатить 15 000 ₸")
        runFramesUntil(what = "the payment's outcome") { shadowOf(home).peekNextStartedActivity() != null }

        val next = shadowOf(home).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, next.component?.className)
        assertEquals(5008, next.getIntExtra("errorCode", 0))
        val attempts = JSONArray(URL(server.url + "acquiring-api/sdk/_stub/payments?order_number=100300").readText())
            .getJSONObject(0).getJSONArray("attempts")
        assertEquals("411111******1111", attempts.getJSONObject(0).getString("card"))

        // An expired card's page sends the payer back to the payment's first page to pay again.
        val error = Robolectric.buildActivity(ErrorActivity::class.java, next).setup().get()
        runFramesUntil(what = "the expired card on the error page") { Screen.texts(error).contains("Истёк срок действия карты") }
        Screen.click(error, "Вернуться в магазин")
        runFramesUntil(what = "paying again") {
            shadowOf(error).peekNextStartedActivity()?.component?.className == StartProcessingActivity::class.java.name
        }
    }

    @Test
    fun theNewCardsFieldsWithoutAnErrorShowTheirLabelsInTheEnabledFieldsColour() {
        val home = newCardForm("100500", "acc-79")

        // The card number's label, drawn in the field's unfocused label colour: the enabled one, not the disabled grey.
        val label = Screen.nodes(home).first {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Номер карты" } == true &&
                it.config.getOrNull(SemanticsActions.GetTextLayoutResult) != null
        }
        val layouts = mutableListOf<TextLayoutResult>()
        label.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(
            Integer.toHexString(Color(0xFF6E7582).toArgb() and 0xFFFFFF),
            Integer.toHexString(layouts.single().layoutInput.style.color.toArgb() and 0xFFFFFF),
        )
    }
}
