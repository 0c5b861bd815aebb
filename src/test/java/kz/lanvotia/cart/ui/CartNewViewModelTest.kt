package kz.lanvotia.cart.ui

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import kz.lanvotia.mobile.screens.mainnew.MainPage
import app.di4.Graph
import app.di4.get
import app.di4.parts.CartGraph
import cartmanager.CartManager
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartui.CartBonusUI
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.start.AppRunner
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
import repository.CartIdHolder
import result.ApiResult

/** The new cart's view model (CartNewViewModel, made by CartGraph) from the app's start, for a guest in Almaty on the stand-in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CartNewViewModelTest {
    @get:Rule
    val server = StubServer()

    /** Runs [block] off the main thread while the main looper turns. */
    @Test
    fun unselectingAllTakesTheLineOutOfTheStoresSelection() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        Start.launch().get()
        val graph = App.instance!!.generatedComponent() as Graph
        val manager = graph.get<CartManager>()
        await("the product in the cart") {
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        val viewModel = CartGraph.viewModels().getValue(CartNewViewModel::class.java)(graph, SavedStateHandle()) as CartNewViewModel

        viewModel.select(false)

        Start.runUntil(what = "the line out of the store's selection") {
            runBlocking(Dispatchers.IO) { (manager.getCart(true) as? ApiResult.Success)?.data?.products?.single()?.isActive == false }
        }
        val cart = await("the store's cart") { (manager.getCart(true) as ApiResult.Success).data }
        assertEquals(listOf(false), cart.products!!.map { it.isActive })
    }

    @Test
    fun aCartHoldingOnlyAnUnavailableLineIsNotEmptyAndTheLinesDeleteTakesItOutAtTheStore() {
        // the blue iPhone 15 (100002) put in the cart in Almaty; the user's city then Astana, whose stores hold none
        // a returning user: no GeoIP city saved on the start, which would race the change to Astana below
        MainPage.returningUserIn("5f5f1e3b4c8a49e692fe1a01", "Алматы")
        Start.launch().get()
        val graph = App.instance!!.generatedComponent() as Graph
        val manager = graph.get<CartManager>()
        await("the product in the cart, the city Astana") {
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100002", "product")))
            CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a02", "Астана")
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        val viewModel = CartGraph.viewModels().getValue(CartNewViewModel::class.java)(graph, SavedStateHandle()) as CartNewViewModel
        viewModel.onCreate()
        Start.runUntil(what = "the unavailable line") { viewModel.giftCartItems.value.map { it.sku } == listOf("100002") }
        assertEquals(emptyList<Any>(), viewModel.cartItems.value)
        assertEquals(false, viewModel.showEmptyCartState.value)

        viewModel.deleteProduct("100002")

        Start.runUntil(what = "the line out of the store's cart and the cart empty") {
            viewModel.giftCartItems.value.isEmpty() && viewModel.showEmptyCartState.value
        }
        assertEquals(emptyList<Any>(), await("the store's cart") { (manager.getCart(true) as ApiResult.Success).data.products.orEmpty() })
    }

    @Test
    fun theCartsTypeIsAirbaFreshOnlyWhileAllItsLinesAreFreshAnEmptyCartFallingBackToTheShops() {
        // Astana, a Fresh city: the stand-in's grocery product 300001 is sold there
        MainPage.returningUserIn("5f5f1e3b4c8a49e692fe1a02", "Астана")
        Start.launch().get()
        val graph = App.instance!!.generatedComponent() as Graph
        val manager = graph.get<CartManager>()
        val viewModel = CartGraph.viewModels().getValue(CartNewViewModel::class.java)(graph, SavedStateHandle()) as CartNewViewModel
        viewModel.onCreate()
        viewModel.forceLoadCard()
        Start.runUntil(what = "the empty cart as the shop's") {
            viewModel.activeCartType.value == CartNewViewModel.CartType.Lanvotia && viewModel.showEmptyCartState.value && !viewModel.refreshingFlag.value
        }

        await("the grocery product in the cart") { manager.addProductToCart(AddProductParams(AddProductParams.Product("300001", "product"))) }
        viewModel.forceLoadCard()
        Start.runUntil(what = "the Airba Fresh cart with its line") {
            viewModel.activeCartType.value == CartNewViewModel.CartType.Airba_Fresh && viewModel.cartItems.value.map { it.sku } == listOf("300001")
        }

        await("the shop's product in the cart too") { manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product"))) }
        viewModel.forceLoadCard()
        Start.runUntil(what = "the mixed cart as the shop's") {
            viewModel.activeCartType.value == CartNewViewModel.CartType.Lanvotia && viewModel.cartItems.value.any { it.sku == "100001" }
        }
    }

    private fun call(method: String, path: String, body: JSONObject, token: String = ""): String {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (token.isNotEmpty()) c.setRequestProperty("Authorization", "Bearer $token")
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** Signs [phone] in by the stand-in's SMS code; the app's session takes the token. */
    private fun signIn(graph: Graph, phone: String) {
        call("POST", "auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(URL(server.url + "_stub/auth/sms?phone=$phone").readText()).getJSONArray("messages")
        val otp = JSONObject().put("phone", phone).put("otp", messages.getJSONObject(messages.length() - 1).getString("code"))
        val token = JSONArray(call("POST", "auth/api/v1/otp/verify", otp)).getJSONObject(0).getString("accessToken")
        await("the session's token") { graph.get<SessionManager>().updateAccessToken(token) }
    }

    /** The app started in Almaty (signed in as [phone], if given) with product 100001 in the cart and the new cart's view model started (its loader running). */
    private fun startedCart(phone: String? = null): Pair<CartManager, CartNewViewModel> {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        Start.launch().get()
        val graph = App.instance!!.generatedComponent() as Graph
        phone?.let { signIn(graph, it) }
        val manager = graph.get<CartManager>()
        await("the product in the cart") {
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        val viewModel = CartGraph.viewModels().getValue(CartNewViewModel::class.java)(graph, SavedStateHandle()) as CartNewViewModel
        viewModel.onCreate()
        Start.runUntil(what = "the cart's line") { viewModel.cartItems.value.size == 1 }
        return manager to viewModel
    }

    @Test
    fun theMinusOfALastUnitTakesTheLineOutOfTheCart() {
        val (manager, viewModel) = startedCart()

        viewModel.cartItems.value.single().onClickRemove()

        Start.runUntil(what = "the cart without the line") { viewModel.cartItems.value.isEmpty() }
        val cart = await("the store's cart") { (manager.getCart(true) as ApiResult.Success).data }
        assertEquals(emptyList<Any>(), cart.products.orEmpty())
    }

    @Test
    fun aPromoCodeEnteredInTheCartLowersItsTotal() {
        val (_, viewModel) = startedCart(phone = "7011230131")
        Start.runUntil(what = "the promo code row") { viewModel.bonusesState.value.any { it is CartBonusUI.PromoCode } }

        viewModel.bonusesState.value.filterIsInstance<CartBonusUI.PromoCode>().single().promoCodeChanged("WELCOME10")

        Start.runUntil(what = "the code's discount") { viewModel.promocodeDiscount != 0 }
        assertEquals(30000, viewModel.promocodeDiscount)
        assertEquals(489990 - 30000, viewModel.selectedProductState.value!!.price)
    }

    @Test
    fun aLineTheStoreRefusesToAddEndsTheRefresh() {
        val (_, viewModel) = startedCart()

        viewModel.addProductToCart(viewModel.cartItems.value.single().copy(sku = "999999"))

        Start.runUntil(what = "the refresh started") { viewModel.refreshingFlag.value }
        Start.runUntil(what = "the refresh ended after the refused add") { !viewModel.refreshingFlag.value }
    }

    @Test
    fun aPresentChosenForTheCartIsPutIntoIt() {
        val (_, viewModel) = startedCart()
        Start.runUntil(what = "the presents on offer") { viewModel.kovshInfoState.value?.items.orEmpty().flatten().any { it.sku == "100012" } }
        val present = viewModel.kovshInfoState.value!!.items.flatten().first { it.sku == "100012" }

        SelectKovshFunction(viewModel)(present.promoId, present.sku, present.ruleId, true)
        SubmitKovshFunction(viewModel)()

        Start.runUntil(what = "the present held in the cart") { viewModel.kovshInfoState.value?.promotions.orEmpty().any { it.sku == "100012" } }
    }
}
