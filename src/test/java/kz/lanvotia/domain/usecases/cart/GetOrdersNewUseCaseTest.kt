package kz.lanvotia.domain.usecases.cart

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.Graph
import app.di4.get
import cartmanager.CartManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kz.lanvotia.domain.models.product.ProductParams
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import repository.CartIdHolder
import result.ApiResult
import state.CartUiState

/** The new cart's state (GetOrdersNewUseCase through the domain CartStateCollector) from the app's start, for a guest on the stand-in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GetOrdersNewUseCaseTest {
    @get:Rule
    val server = StubServer()

    /** Runs [block] off the main thread while the main looper turns. */
    /** The app started in Almaty, with product 100001 in a guest's cart; returns the graph and the line's id. */
    private fun cartWithAProduct(): Pair<Graph, String> {
        // A returning user, who chose Almaty before.
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        Start.launch().get()
        val graph = App.instance!!.y() as Graph
        val id: String = await("the product in the cart") {
            val manager = graph.get<CartManager>()
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            val cart = (manager.getCart(true) as ApiResult.Success).data
            graph.get<CartIdHolder>().setCartId(cart.id)
            cart.products!!.single().id!!
        }
        return graph to id
    }

    private fun state(graph: Graph): CartUiState = await("the cart's state") {
        val result = graph.get<GetOrdersNewUseCase>()(
            CoroutineScope(SupervisorJob() + Dispatchers.IO), {}, { _, _, _ -> }, { _, _, _ -> }, {}, { _, _, _ -> },
            { _, _, _ -> }, {}, {},
        ).first()
        (result as ApiResult.Success).data
    }

    @Test
    fun theCartsStateHasTheLineAndTheTotal() {
        val (graph, _) = cartWithAProduct()
        val state = state(graph)
        val line = state.products.single()
        assertEquals("100001" to "Смартфон Apple iPhone 15 128GB Black", line.sku to line.title)
        assertEquals(1, state.selectedItemCount)
        assertEquals(489990, state.cartSummaryUI.price)
    }

    @Test
    fun aLineTakenOutOfTheSelectionLeavesNothingToPay() {
        val (graph, id) = cartWithAProduct()
        await("the line taken out") {
            graph.get<CartManager>().updateProductCount(null, ProductParams(ProductParams.Product(itemId = id, sku = null, isActive = false, quantity = 1)))
        }
        val state = state(graph)
        assertFalse(state.isAllSelected)
        assertEquals(0 to 0, state.selectedItemCount to state.cartSummaryUI.productCount)
        assertEquals(0, state.cartSummaryUI.price)
    }
}
