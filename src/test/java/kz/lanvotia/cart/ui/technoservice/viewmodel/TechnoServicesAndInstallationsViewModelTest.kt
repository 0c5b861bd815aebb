package kz.lanvotia.cart.ui.technoservice.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.Graph
import app.di4.get
import app.di4.parts.CartGraph
import app.feedback2.CartContext
import cartmanager.CartManager
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.await
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import params.AddProductParams
import repository.CartIdHolder
import result.ApiResult
import valuetypes.Sku

/** The services sheet's view model (made by CartGraph) for a line of a guest's cart in Almaty on the stand-in. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TechnoServicesAndInstallationsViewModelTest {
    @get:Rule
    val server = StubServer()

    private lateinit var graph: Graph

    /** The sheet's view model for the line of 100001, in a guest's cart in Almaty. */
    private fun sheet(): TechnoServicesAndInstallationsViewModel {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
        Start.launch().get()
        graph = App.instance!!.generatedComponent() as Graph
        val manager = graph.get<CartManager>()
        await("the product in the cart") {
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            graph.get<CartIdHolder>().setCartId((manager.getCart(true) as ApiResult.Success).data.id)
        }
        val viewModel = CartGraph.viewModels().getValue(TechnoServicesAndInstallationsViewModel::class.java)(graph, SavedStateHandle())
            as TechnoServicesAndInstallationsViewModel
        viewModel.cartContextStateFlow.value = CartContext(null, Sku("100001"), "product", true, CartContext.SelectedSku.EMPTY, listOf("smartphones-gadgets"))
        return viewModel
    }

    private fun TechnoServicesAndInstallationsViewModel.offer() =
        categoriesStateFlow.value.flatMap { it.services }.firstOrNull { it.getSku().value == "TS-12-100001" }

    @Test
    fun theOfferOnTheLineIsShownChosenAndChoosingItAgainTakesItOffTheLineAtTheStore() {
        val viewModel = sheet()
        val manager = graph.get<CartManager>()
        fun offer() = viewModel.offer()
        fun lines() = await("the store's cart") { (manager.getCart(true) as ApiResult.Success).data.products!!.map { it.sku } }

        Start.runUntil(what = "the line's offers") { offer() != null }
        assertEquals(false, offer()!!.isInCart())
        viewModel.onAddToCartClick(offer()!!)
        Start.runUntil(what = "the offer shown on the line") { offer()?.isInCart() == true }
        assertEquals(listOf("100001", "TS-12-100001"), lines())

        viewModel.onAddToCartClick(offer()!!)
        Start.runUntil(what = "the offer off the line") { offer()?.isInCart() == false }
        assertEquals(listOf("100001"), lines())
    }

    @Test
    fun anotherCityChosenWhileTheSheetIsOpenPricesTheOfferInThatCity() {
        val viewModel = sheet()
        // TS-12 costs 6 % of the product's price: 29 399 ₸ of 489 990 ₸ in Almaty, 29 699 ₸ of 494 990 ₸ in Astana.
        Start.runUntil(what = "the line's offer in Almaty") { viewModel.offer()?.getPrice() == 29399 }
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity("5f5f1e3b4c8a49e692fe1a02", "Астана") }
        Start.runUntil(what = "the line's offer in Astana") { viewModel.offer()?.getPrice() == 29699 }
    }
}
