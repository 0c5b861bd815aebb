package kz.lanvotia.mobile.domain

import app.cart2.GetCartContentUseCase
import app.di4.Graph
import app.di4.get
import app.remote.AccountApi
import cartmanager.CartManager
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.cartcontent.Pickup
import kz.lanvotia.domain.models.cartcontent.Receiver
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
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
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import result.ApiResult

/**
 * Placing an order from the app's start: the shop's cart as the checkout reads it, with a pickup
 * point, a receiver and a card payment, through the app's CreateOrderUseCase to the store-API
 * stand-in; the placed order read back through the app's order repository.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlaceOrderTest {
    @get:Rule
    val server = StubServer()

    /** Runs [block] off the main thread while the main looper turns (the app's tasks report there). */
    @Test
    fun aCartPaidByCardBecomesAnOrderAwaitingPaymentAndLeavesTheCart() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
        val graph = App.instance!!.generatedComponent() as Graph

        val cart = graph.get<CartManager>()
        val cartId = await("the product in the cart") {
            cart.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (cart.getCart(true) as ApiResult.Success).data.id
        }
        val content = await("the cart at checkout") {
            (GetCartContentUseCase(graph.get())(CheckoutInfoEntity(cartId = cartId)) as ApiResult.Success).data
        }
        val order = content.toCheckoutInfo().copy(
            shipping = ShippingEntity(type = ShippingEntity.Type.PICKUP.value, pickup = Pickup(name = "Mega Alma-Ata", guid = "sp-1")),
            receiver = Receiver(firstName = "Данияр", lastName = "Ахметов", phone = "7071234567"),
            payment = Payment(type = Payment.Type.SYRAREN_CARD.value),
        )

        val placed = await("the order placed") { graph.get<CreateOrderUseCase>()(order, null) }
        val orderId = (placed as ApiResult.Success).data

        val details = await("the order read back") { graph.get<AccountApi>().getOrder(orderId, true) }
        val shown = (details as ApiResult.Success).data.order
        assertEquals(orderId, shown.id.toString())
        assertEquals(listOf("100001"), shown.products!!.map { it.sku })
        assertEquals("order_created", shown.status)
        assertEquals("Данияр", shown.receiver!!.firstName)
        // the ordered line has left the cart
        assertEquals(emptyList<String>(), await("the cart after") { (cart.getCart(true) as ApiResult.Success).data.products.orEmpty().map { it.sku } })
    }

    @Test
    fun anOrderTheStoreRejectsLeavesTheCartAsItWas() {
        val activity = Start.launch().get()
        val tile = activity.getString(R.string.root_tile_lanvotia)
        Start.runUntil(what = "the hub's Lanvotia tile") { tile in Screen.texts(activity) }
        Screen.click(activity, tile)
        val graph = App.instance!!.generatedComponent() as Graph

        val cart = graph.get<CartManager>()
        val cartId = await("the product in the cart") {
            cart.addProductToCart(AddProductParams(AddProductParams.Product("100004", "product")))
            (cart.getCart(true) as ApiResult.Success).data.id
        }
        val content = await("the cart at checkout") {
            (GetCartContentUseCase(graph.get())(CheckoutInfoEntity(cartId = cartId)) as ApiResult.Success).data
        }
        // a city the store does not deliver to: the check is refused
        val order = content.toCheckoutInfo().copy(cityId = "no-such-city", payment = Payment(type = Payment.Type.CASH.value))

        val placed = await("the refusal") { graph.get<CreateOrderUseCase>()(order, null) }
        assertEquals(400, (placed as ApiResult.Failure.HttpError).code)
        assertEquals(listOf("100004"), await("the cart after") { (cart.getCart(true) as ApiResult.Success).data.products.orEmpty().map { it.sku } })
    }
}
