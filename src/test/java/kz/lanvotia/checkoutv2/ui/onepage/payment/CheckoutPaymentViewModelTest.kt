package kz.lanvotia.checkoutv2.ui.onepage.payment

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.cart2.GetCartContentUseCase
import app.di4.Graph
import app.di4.get
import app.di4.parts.CheckoutGraph
import app.remote.AccountApi
import cart.CheckoutCart
import cartmanager.CartManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.Pickup
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Screen
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import result.ApiResult
import app.city.data.CityDataSource
import java.time.Duration

/**
 * The one-page checkout's payment step from the app's start: the view model as the checkout graph
 * makes it places the current cart, with the shipping held by the app's CheckoutCart, at the
 * store-API stand-in, and reports the created order it reads back.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckoutPaymentViewModelTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun createOrderPlacesTheCartWithTheCheckoutsShippingAndReportsTheOrder() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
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
        CartContentEntity.setCurrent(content.copy(
            receiver = Receiver(firstName = "Данияр", lastName = "Ахметов", phone = "7071234567"),
            payment = Payment(type = Payment.Type.CASH.value),
        ))
        graph.get<CheckoutCart>().setShipping(
            ShippingEntity(type = ShippingEntity.Type.PICKUP.value, pickup = Pickup(name = "Mega Alma-Ata", guid = "sp-1"))
        )
        val viewModel = CheckoutGraph.viewModels().getValue(CheckoutPaymentViewModel::class.java)(graph, SavedStateHandle())
            as CheckoutPaymentViewModel

        viewModel.createOrder()
        // the order is reported half a second after its details are read: let the main clock run
        Start.runUntil(what = "the created order reported") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            viewModel.eventReported.value != null
        }
        val reported = viewModel.eventReported.value!!.content!!.order
        assertEquals(listOf("100001"), reported.products!!.map { it.sku })
        assertEquals("sp-1", reported.shipping!!.pickup!!.guid)
        assertEquals("Данияр", reported.receiver!!.firstName)

        // the stand-in holds it as the user's order, and the ordered line has left the cart
        val stored = await("the order read back") { graph.get<AccountApi>().getOrder(reported.id.toString(), true) }
        assertEquals("order_created", (stored as ApiResult.Success).data.order.status)
        assertEquals(emptyList<String>(), await("the cart after") { (cart.getCart(true) as ApiResult.Success).data.products.orEmpty().map { it.sku } })
    }
}
