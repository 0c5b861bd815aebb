package kz.lanvotia.mobile.screens.productDetails.compareproducts

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.data.CityDataStore
import app.di4.Graph
import app.di4.parts.ProductGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.start.AppRunner
import kz.lanvotia.mobile.start.Start
import kz.lanvotia.mobile.start.StubServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import repository.ProductsToCompareRepository
import result.Result2

/**
 * The compare screen's products from the app's start: the compare list kept on the device, each
 * product's details for the user's city from the stand-in server, side by side, with the slot for
 * adding another product of the category last.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CompareProductsViewModelTest {
    @get:Rule
    val server = StubServer()

    @Test
    fun theCompareListsProductsComeWithTheirDetailsAndAnAddSlot() {
        runBlocking { CityDataStore(ApplicationProvider.getApplicationContext<Context>()).saveUserCity(ALMATY, "Алматы") }
        Start.launch().get()
        val graph = App.instance!!.generatedComponent() as Graph
        val compare = graph.get(ProductsToCompareRepository::class.java)
        onMain { compare.addProductToCompare("100001", "smartphones") }
        val viewModel = ProductGraph.viewModels().getValue(CompareProductsViewModel::class.java)(graph, SavedStateHandle())
            as CompareProductsViewModel

        Start.runUntil(what = "the compared products") { viewModel.state.value is Result2.Success }
        val products = (viewModel.state.value as Result2.Success).value.map { it.productDetailsWithLoan.productDetails }
        assertEquals(listOf("100001" to TITLE, "" to ""), products.map { it.sku to it.title })
        runBlocking { compare.removeProduct("100001") }
    }

    /** Runs [block] on the main thread (the repositories post to it), turning the main looper until it is done. */
    private fun <T> onMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        Start.runUntil(what = "an answer") { result.isCompleted }
        return runBlocking { result.await() }
    }

    private companion object {
        const val ALMATY = "5f5f1e3b4c8a49e692fe1a01"
        const val TITLE = "Смартфон Apple iPhone 15 128GB Black"
    }
}
