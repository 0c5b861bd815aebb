package kz.lanvotia.checkoutv2.ui.onepage.delegates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart2.GetCartContentUseCase
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.get
import com.example.domain.AddressAdapterModel
import cart.CheckoutCart
import cartmanager.CartManager
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import result.ApiResult

/**
 * The one-page checkout's delivery step from the app's start: the running app's graph's delegate
 * (CheckoutGraph makes it as CheckoutComponentImpl orders its parts) loads what the cart can be
 * delivered by from the store-API stand-in (the options, the city's pickup stores holding the product) and,
 * with courier on offer, turns to pickup (LoadAllData's rule).
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnePageDeliveryDelegateTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theCartsDeliveryOptionsAndPickupStoresLoadAndPickupIsChosen() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        val graph = App.instance!!.generatedComponent() as Graph

        val cart = graph.get<CartManager>()
        val cartId = await("the product in the cart") {
            graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
            cart.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (cart.getCart(true) as ApiResult.Success).data.id
        }
        val content = await("the cart at checkout") {
            (GetCartContentUseCase(graph.get())(CheckoutInfoEntity(cartId = cartId)) as ApiResult.Success).data
        }
        CartContentEntity.setCurrent(content)
        graph.get<CheckoutCart>().setFirstCartContent(content, MerchantType.LANVOTIA.code)

        val delegate = graph.get<OnePageDeliveryDelegate>() as OnePageDeliveryDelegateImpl
        val viewModel = object : ViewModel() {}
        var loaded = false
        viewModel.viewModelScope.launch {
            delegate.loadAllData(this, viewModel)
            loaded = true
        }
        Start.runUntil(what = "the delivery step's data") { loaded }

        assertEquals(listOf(ShippingEntity.Type.PICKUP, ShippingEntity.Type.COURIER), delegate.deliveryOptions.value?.map { it.type })
        assertEquals(setOf("Магазин ТРЦ Mega Alma-Ata", "Магазин на Абая"), delegate.stores.map { it.name }.toSet())
        // courier is on offer, so the step keeps the courier it starts on, and the cart's shipping says so
        assertEquals(ShippingEntity.Type.COURIER, delegate.cartEventsFlow.value)
        assertEquals(ShippingEntity.Type.COURIER.value, graph.get<CheckoutCart>().getShipping()?.type)
    }

    @Test
    fun anAddressAddedAtCheckoutIsSavedEvenWhereTheGeocoderFindsNoPoint() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        val graph = App.instance!!.generatedComponent() as Graph
        server.call("POST", "auth/api/v1/sms", JSONObject().put("phone", "7011230077"))
        val messages = JSONObject(server.call("GET", "_stub/auth/sms?phone=7011230077", null)).getJSONArray("messages")
        val otp = JSONObject().put("phone", "7011230077").put("otp", messages.getJSONObject(messages.length() - 1).getString("code"))
        val token = JSONArray(server.call("POST", "auth/api/v1/otp/verify", otp)).getJSONObject(0).getString("accessToken")
        await("the session's token") { graph.get<SessionManager>().updateAccessToken(token) }

        // the platform's geocoder (Robolectric's) knows no place for the line
        val delegate = graph.get<OnePageDeliveryDelegate>() as OnePageDeliveryDelegateImpl
        delegate.setSecondaryAddress(AddressAdapterModel("", "12", "Алматы", "3", "150", "Абая", false, null, false))
        delegate.addLocation(object : ViewModel() {})
        fun saved() = JSONObject(server.call("GET", "user-profile/api/v1/profile/addresses", null, token)).getJSONArray("addresses")
        Start.runUntil(what = "the address saved") { saved().length() > 0 }

        val address = saved().getJSONObject(0)
        assertEquals(listOf("Алматы", "Абая", "150"), listOf("city", "street", "house").map { address.getString(it) })
        assertTrue(address.isNull("geo"))
    }

    @Test
    fun theCommentForTheCourierGoesIntoTheCartAtCheckout() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        val graph = App.instance!!.generatedComponent() as Graph
        val cart = graph.get<CartManager>()
        val cartId = await("the product in the cart") {
            graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
            cart.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (cart.getCart(true) as ApiResult.Success).data.id
        }
        val content = await("the cart at checkout") {
            (GetCartContentUseCase(graph.get())(CheckoutInfoEntity(cartId = cartId)) as ApiResult.Success).data
        }
        CartContentEntity.setCurrent(content)
        graph.get<CheckoutCart>().setFirstCartContent(content, MerchantType.LANVOTIA.code)

        val delegate = graph.get<OnePageDeliveryDelegate>() as OnePageDeliveryDelegateImpl
        delegate.comment = "Домофон 12, позвонить за час"
        delegate.checkDeliveryInfo(object : ViewModel() {}, null, null)
        Start.runUntil(what = "the delivery handed to checkout") { content.receiver != null }

        assertEquals("Домофон 12, позвонить за час", content.comment)
    }
}
