package kz.lanvotia.mobile.screens.profile.orderHistory

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import app.di4.parts.ProfileGraph
import app.order.models.StatusGraph
import app.order.models.SyraRenAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.broker.domain.model.OrderToFinishEntity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An order's details through the view model the profile graph makes (its screen, OrdersDetailsFragment,
 * is not built yet): paying an unpaid card order asks the payment SDK's page (SyraRenAction.PaymentRequest)
 * with the store's invoice for that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersDetailsViewModelTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
    }

    @Test
    fun `paying an unpaid card order asks the payment page for the store's invoice of that order`() {
        val stand = StandInUser(server, graph)
        stand.signIn("7011230107")
        val card = JSONObject().put("type", "syraren_card_payment").put("card", JSONObject().put("sdk", true))
        stand.placeOrder("100001", card)
        val id = stand.placeOrder("100001", card)

        val details = ProfileGraph.viewModels().getValue(OrdersDetailsViewModel::class.java)(graph, SavedStateHandle()) as OrdersDetailsViewModel
        // the screen takes each load's payment signal (a rendezvous: the load waits for it)
        scope.launch { details.paymentStatusFlow.collect {} }
        details.getOrderDetailsById(id, true)
        until { details.orderDetailsView.value != null }
        val order = details.orderDetailsView.value!!.order
        assertEquals(id, order.idText)

        details.payOrder(order)
        until { details.payOrderResultView.value != null }
        val request = (details.payOrderResultView.value as SyraRenAction.PaymentRequest).request!!
        assertEquals(id, request.orderId)
        assertEquals(id, request.orderParams.orderNumber)
        assertEquals("inv-$id", request.orderParams.invoiceId)
        assertEquals(order.calculation!!.sumToPay, request.orderParams.purchaseAmount)
        assertEquals("7011230107", request.orderParams.phone)
    }

    @Test
    fun `a cancelled card order leaves the stored card orders to finish, though another stands before it`() {
        val stand = StandInUser(server, graph)
        stand.signIn("7011230108")
        val id = stand.placeOrder("100001")
        stand.cancel(id)
        val controller = graph.get(BubbleController::class.java)
        runBlocking { controller.setOrdersToFinish(listOf(OrderToFinishEntity("another", System.currentTimeMillis() + 600_000), OrderToFinishEntity(id, System.currentTimeMillis() + 600_000))) }

        val details = ProfileGraph.viewModels().getValue(OrdersDetailsViewModel::class.java)(graph, SavedStateHandle()) as OrdersDetailsViewModel
        // the order's live status (connectStatuses) brings it cancelled
        runBlocking { details.isTimerValidOrder(StatusGraph(emptyList(), null, "order_cancelled"), id) }
        assertEquals(listOf("another"), runBlocking { controller.getOrdersToFinish() }.map { it.id })
    }

}
