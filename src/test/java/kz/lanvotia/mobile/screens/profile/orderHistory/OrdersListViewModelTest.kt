package kz.lanvotia.mobile.screens.profile.orderHistory

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di4.parts.PartsGraph
import app.di4.parts.ProfileGraph
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.StandInUser
import kz.lanvotia.mobile.screens.profile.orderHistory.model.OrderBarcodeStateItem
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import orderhistory.OrderHistoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The order history's list (the profile page's order history row opens it; its screen, OrdersListFragment,
 * is not built yet) through the view model the profile graph makes: the user's placed orders, newest first,
 * then the pickup codes' row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersListViewModelTest {
    @get:Rule
    val server = StubServer()
    private val graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))

    @Test
    fun `the user's placed orders are listed newest first with their products`() {
        val stand = StandInUser(server, graph)
        stand.signIn("7011230106")
        val first = stand.placeOrder("100001")
        val second = stand.placeOrder("100001")
        stand.cancel(first)

        val list = ProfileGraph.viewModels().getValue(OrdersListViewModel::class.java)(graph, SavedStateHandle()) as OrdersListViewModel
        until { list.ordersLiveData.value != null }
        val rows = list.ordersLiveData.value!!
        val orders = rows.filterIsInstance<OrderHistoryItem>()
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(listOf(second, first).map { context.getString(R.string.order_is, it) }, orders.map { it.orderStatus })
        assertEquals(listOf(second.toLong(), first.toLong()), orders.map { it.id })
        // the status line is the one the store's status code names (order_created, order_cancelled)
        assertEquals(listOf(R.string.order_status_created, R.string.order_status_cancelled).map { context.getString(it) },
            orders.map { it.deliveryStatus.title })
        assertEquals("x 1", orders[0].productList.single().quantity)
        assertTrue(rows.last() is OrderBarcodeStateItem)
    }

}
