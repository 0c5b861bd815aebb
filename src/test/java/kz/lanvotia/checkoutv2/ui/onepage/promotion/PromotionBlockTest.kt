package kz.lanvotia.checkoutv2.ui.onepage.promotion

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.PartGraphs
import app.di4.get
import cartmanager.CartManager
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.util.formatPrice
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import result.ApiResult

/**
 * The one-page checkout's promotions block on the page's own model (the graph's, as the page gets
 * it): the user's bonuses in the bonus row, a promo code applied through the page's promotions
 * shows its card with the discount, and switching the promo code row off takes the code off.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PromotionBlockTest {
    @get:Rule
    val server = StubServer()

    /** A signed-in user's page with one product (489 990 in Almaty) in the cart. */
    private fun page(phone: String): OnePageCheckoutViewModel {
        val start = Start.launch().get()
        val tile = start.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(start) }
        val graph = App.instance!!.generatedComponent() as Graph
        server.call("POST", "auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(server.call("GET", "_stub/auth/sms?phone=$phone", null)).getJSONArray("messages")
        val otp = JSONObject().put("phone", phone).put("otp", messages.getJSONObject(messages.length() - 1).getString("code"))
        val token = JSONArray(server.call("POST", "auth/api/v1/otp/verify", otp)).getJSONObject(0).getString("accessToken")
        await("the product in the signed-in user's cart") {
            graph.get<SessionManager>().updateAccessToken(token)
            graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
            graph.get<CartManager>().addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        }
        val model = PartGraphs.viewModels.getValue(OnePageCheckoutViewModel::class.java)(graph, SavedStateHandle()) as OnePageCheckoutViewModel
        model.onInit()
        Start.runUntil(what = "the page's cart") { model.products.value.isNotEmpty() }
        with(model.promotionsDelegate) { model.initPromotions() }
        return model
    }

    /** The on/off switches on screen, top to bottom. */
    private fun switches(view: View, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) switches(view.getChildAt(i), out)
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        if (node.config.getOrNull(SemanticsProperties.ToggleableState) != null) out += node
        node.children.forEach { collect(it, out) }
    }

    @Test
    fun anAppliedPromoCodeShowsItsCardAndSwitchingItsRowOffTakesItOff() {
        val model = page("7011230094")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PDSTheme { PromotionBlock(model) } }
        // the user's 5 000 shop bonuses in the bonus row
        val bonuses = activity.getString(R.string.amount_of_bonuses, 5000.formatPrice(false))
        Start.runUntil(what = "the bonus row") { bonuses in Screen.texts(activity) }

        // what the promo code row's apply button does
        with(model.promotionsDelegate) { model.applyPromoOrGift("WELCOME10") }
        // 10% of 489 990, at most 30 000
        val card = listOf("- ${30000.formatPrice(true)}", "WELCOME10")
        Start.runUntil(what = "the applied code's card") { Screen.texts(activity).containsAll(card) }

        // the bonus row's switch, then the promo code row's
        switches(activity.window.decorView).last().config[SemanticsActions.OnClick].action!!()
        Start.runUntil(what = "the card gone") { card.none { it in Screen.texts(activity) } }
        Start.runUntil(what = "the code off the checkout's cart") {
            (model.promotionsDelegate.checkoutManager.getPaymentState().value as? ApiResult.Success)?.data?.calculation?.grandTotal == "489990"
        }
        assertNull(model.promotionsDelegate.promoInfo.value)
    }
}
