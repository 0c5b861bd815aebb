package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.PartGraphs
import app.di4.get
import cartmanager.CartManager
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.mobile.App
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode
import params.AddProductParams

/**
 * The one-page checkout's payment block on the page's own model (the graph's): the methods the
 * stand-in allows for the cart's total, and a tapped one chosen on the model.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaymentBlockTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theBlockListsTheCartsMethodsAndATappedOneIsChosenOnTheModel() {
        val start = Start.launch().get()
        val tile = start.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(start) }
        val graph = App.instance!!.generatedComponent() as Graph
        await("a product in a signed-in customer's cart") {
            graph.get<SessionManager>().updateAccessToken(StandInUser(server).apply { signIn("7015550177") }.accessToken)
            graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
            graph.get<CartManager>().addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        }
        val model = PartGraphs.viewModels.getValue(OnePageCheckoutViewModel::class.java)(graph, SavedStateHandle()) as OnePageCheckoutViewModel
        model.onInit()

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PDSTheme { PaymentBlock(model, mutableStateOf(""), rememberScrollState(), {}, { _, _ -> }) }
        }
        // 489 990 ₸: card, Kaspi QR, cash (up to 500 000) and installments (from 30 000); no Google Pay (off in the remote config)
        val offered = listOf("Card online", "Kaspi QR", "Cash on receipt", "Installments")
        Start.runUntil(what = "the cart's payment methods") { Screen.texts(activity).containsAll(offered) }
        assertFalse("Google Pay" in Screen.texts(activity))

        Screen.click(activity, "Cash on receipt")
        Start.runUntil(what = "cash chosen on the model") { model.paymentMethodState.value?.code == "cash_payment" }
        Screen.click(activity, "Card online")
        Start.runUntil(what = "card chosen on the model") { model.paymentMethodState.value?.code == "card_payment" }
    }
}
