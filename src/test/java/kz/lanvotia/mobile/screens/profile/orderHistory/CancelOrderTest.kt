package kz.lanvotia.mobile.screens.profile.orderHistory

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import app.di4.parts.ProfileGraph
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult

/** Cancelling an order from the order history, through the view model the profile graph makes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelOrderTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `a placed order is cancelled once, a second cancel is refused`() {
        val stand = StandInUser(server, graph)
        stand.signIn("7011230101")
        val orderId = stand.placeOrder("100001")
        val n = null
        val order = OrderEntity(n, n, n, n, n, n, n, n, n, n, n, n, n, n, orderId.toLong(), n, n, n, n, n, n, n, n, n, "order_created", n, n, n, n, n)

        val cancel = ProfileGraph.viewModels().getValue(CancelOrderViewModel::class.java)(graph, SavedStateHandle()) as CancelOrderViewModel
        cancel.cancelOrder(order)
        until { cancel.cancelResult.value != null }
        assertTrue(cancel.cancelResult.value is ApiResult.Success)

        cancel.cancelResult.value = null
        cancel.cancelOrder(order)
        until { cancel.cancelResult.value != null }
        assertEquals(409, (cancel.cancelResult.value as ApiResult.Failure.HttpError).code)
    }

}
