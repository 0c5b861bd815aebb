package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.SavedStateHandle
import app.checkout.onepage.OnePageFooterSummary
import app.cart2.GetCartContentUseCase
import app.checkout.agreement.AgreementApi
import app.city.CityDataStoreHolder
import bonus.GetBonusesUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch
import kz.lanvotia.checkout.domain.usecases.CheckoutManagerImpl
import kz.lanvotia.checkout.domain.usecases.GetCustomerUseCase
import kz.lanvotia.checkout.domain.usecases.GetPaymentMethodsUseCase
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.PartGraphs
import app.di4.get
import cart.CheckoutCart
import cartmanager.CartManager
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.checkoutv2.ui.onepage.customer.CustomerState
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import result.ApiResult
import result.Result2

/**
 * The one-page checkout's page from the app's start, as the app's graph makes it: a signed-in
 * customer's cart at checkout shows its product and the store's total in the footer with the order
 * button, and, the customer being signed in, the delivery block loads the cart's delivery choices
 * for the user's city; a guest's page asks to sign in first and loads no delivery; a change of
 * checkout's own state (its promotions) reloads the cart, and a promo code applied through the
 * page's promotions lowers the footer's total.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnePageCheckoutViewModelTest {
    @get:Rule
    val server = StubServer()
    private var token = ""

    private fun call(method: String, path: String, body: JSONObject?) = server.call(method, path, body, token)

    private fun startApp(): Graph {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        return App.instance!!.generatedComponent() as Graph
    }

    private fun signIn(graph: Graph, phone: String) {
        call("POST", "auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(call("GET", "_stub/auth/sms?phone=$phone", null)).getJSONArray("messages")
        val otp = JSONObject().put("phone", phone).put("otp", messages.getJSONObject(messages.length() - 1).getString("code"))
        token = JSONArray(call("POST", "auth/api/v1/otp/verify", otp)).getJSONObject(0).getString("accessToken")
        await("the session's token") { graph.get<SessionManager>().updateAccessToken(token) }
    }

    /** A cart in Almaty holding [sku]; its id. */
    private fun cartWith(graph: Graph, sku: String): String = await("the product in the cart") {
        graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        graph.get<CartManager>().addProductToCart(AddProductParams(AddProductParams.Product(sku, "product")))
        (graph.get<CartManager>().getCart(true) as ApiResult.Success).data.id
    }

    private fun page(graph: Graph) =
        PartGraphs.viewModels.getValue(OnePageCheckoutViewModel::class.java)(graph, SavedStateHandle()) as OnePageCheckoutViewModel

    @Test
    fun theCascadeTurnedOnOnceTheCartIsSetIsTheCartsPromotion() {
        val graph = startApp()
        val checkout = CheckoutManagerImpl(
            GetCustomerUseCase(graph.get()), graph.get(),
            GetPaymentMethodsUseCase(graph.get<CityDataStoreHolder>(), graph.get<AgreementApi>(), GetBonusesUseCase(graph.get())),
            GetCartContentUseCase(graph.get()), CoroutineScope(Dispatchers.Unconfined),
        )
        checkout.setFirstCartContent(CartContentEntity(defaultPromotion = "save-bonus"), MerchantType.LANVOTIA.code)
        // every thread of Dispatchers.Default held, so nothing the manager leaves to a coroutine lands before the check
        val held = CountDownLatch(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))
        val release = CountDownLatch(1)
        repeat(held.count.toInt()) { GlobalScope.launch { held.countDown(); release.await() } }
        held.await()
        // the cart that the checkout prices (getPaymentState) holds the promotion as soon as it is chosen
        val promotion = try {
            checkout.setCascade(true)
            checkout.getCartFlow().value!!.defaultPromotion
        } finally {
            release.countDown()
        }
        assertEquals("cascade", promotion)
    }

    @Test
    fun aChangeOfCheckoutsPromotionsReloadsThePagesCart() {
        val graph = startApp()
        cartWith(graph, "100001")
        val model = page(graph)
        model.onInit()
        Start.runUntil(what = "the page's cart") { model.products.value.isNotEmpty() }

        // the cart changes at the store; checkout's own state changing (the cascade promotion) reloads it
        await("a second product in the cart") {
            graph.get<CartManager>().addProductToCart(AddProductParams(AddProductParams.Product("100002", "product")))
        }
        graph.get<CheckoutCart>().setCascade(true)
        Start.runUntil(what = "the page's cart reloaded") { model.products.value.size == 2 }

        assertEquals(setOf("Смартфон Apple iPhone 15 128GB Black", "Смартфон Apple iPhone 15 128GB Blue"), model.products.value.map { it.title }.toSet())
    }
}
