package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.SavedStateHandle
import app.city.data.CityDataSource
import app.di4.Graph
import app.di4.PartGraphs
import app.di4.get
import cartmanager.CartManager
import delivery.DeliveryWarning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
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

/**
 * The one-page checkout's order checks (validateAndOrder) from the app's start, on a signed-in
 * customer's cart: pickup without a store stops at the pickup warning, scrolls to delivery and
 * places no order; with a store chosen the checks move on and ask for the payment method; courier
 * to a saved address with no day chosen stops at the delivery date.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnePageCheckoutValidateAndOrderTest {
    @get:Rule
    val server = StubServer()
    private var token = ""

    private fun call(method: String, path: String, body: JSONObject?) = server.call(method, path, body, token)

    /** From the app's start, a signed-in customer's page at checkout with a product in the cart (and [address] saved, if given). */
    private fun signedInPage(address: JSONObject? = null): OnePageCheckoutViewModel {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        val graph = App.instance!!.generatedComponent() as Graph
        val phone = "7011230092"
        call("POST", "auth/api/v1/sms", JSONObject().put("phone", phone))
        val messages = JSONObject(call("GET", "_stub/auth/sms?phone=$phone", null)).getJSONArray("messages")
        val otp = JSONObject().put("phone", phone).put("otp", messages.getJSONObject(messages.length() - 1).getString("code"))
        token = JSONArray(call("POST", "auth/api/v1/otp/verify", otp)).getJSONObject(0).getString("accessToken")
        call("PUT", "user-profile/api/v1/profile/me", JSONObject().put("firstname", "Айгерим"))
        if (address != null) call("POST", "user-profile/api/v1/profile/addresses", address)
        await("the session's token") { graph.get<SessionManager>().updateAccessToken(token) }
        await("the product in the cart") {
            graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы")
            graph.get<CartManager>().addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
        }
        val model = PartGraphs.viewModels.getValue(OnePageCheckoutViewModel::class.java)(graph, SavedStateHandle()) as OnePageCheckoutViewModel
        model.onInit()
        Start.runUntil(what = "the page's cart and delivery choices") {
            model.products.value.isNotEmpty() && model.deliveryDelegate.deliveryOptions.value != null
        }
        return model
    }

    @Test
    fun orderingPickupWithoutAStoreWarnsAndPlacesNoOrder() {
        val model = signedInPage()
        model.selectShippingType(model, ShippingEntity.Type.PICKUP)
        val scrolled = GlobalScope.async(Dispatchers.Unconfined) { model._scrollEvents.first() }

        runBlocking { validateAndOrder(model) }
        Start.runUntil(what = "the scroll to delivery") { scrolled.isCompleted }

        assertEquals(DeliveryWarning.PickupStoreWarning, model.deliveryDelegate.deliveryWarning.value)
        assertEquals(CheckoutScrollParts.SHIPPING_ADDRESS, runBlocking { scrolled.await() })
        assertEquals(0, JSONObject(call("GET", "oms/api/v3/orders/history", null)).getInt("count"))
    }

    @Test
    fun withAPickupStoreChosenOrderingMovesOnToThePaymentMethod() {
        val model = signedInPage()
        Start.runUntil(what = "the pickup stores") { model.deliveryDelegate.stores.isNotEmpty() }
        model.deliveryDelegate.selectPickupStore(model.deliveryDelegate.stores.first().id, model)

        runBlocking { validateAndOrder(model) }

        assertEquals(DeliveryWarning.PaymentMethodWarning, model.deliveryDelegate.deliveryWarning.value)
    }

    @Test
    fun courierToASavedAddressWithoutADeliveryDateWarnsForTheDateAndPlacesNoOrder() {
        val model = signedInPage(JSONObject().put("city", "Алматы").put("street", "Абая").put("house", "10").put("apartment", "3").put("floor", "2"))
        val delegate = model.deliveryDelegate
        model.selectShippingType(model, ShippingEntity.Type.COURIER)
        // the customer's one saved address is the one chosen
        Start.runUntil(what = "courier to the saved address") {
            delegate.cartEventsFlow.value == ShippingEntity.Type.COURIER && delegate.selectedAddressLiveData.value?.street == "Абая"
        }

        runBlocking { validateAndOrder(model) }

        // no day chosen for the courier: the order stops at the date
        assertEquals(DeliveryWarning.CourierDateWarning, delegate.deliveryWarning.value)
        assertEquals(0, JSONObject(call("GET", "oms/api/v3/orders/history", null)).getInt("count"))
    }
}
