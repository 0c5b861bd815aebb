package kz.lanvotia.cart.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.city.CityDataStoreWrapper
import app.di4.PartGraphs
import app.di4.parts.PartsGraph
import cartmanager.CartManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.lanvotia.data.AppInfoDataSourceImpl
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.mobile.start.StubServer
import kz.lanvotia.mobile.start.until
import network.AppSettingsStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import params.AddProductParams
import repository.CartRepository
import result.ApiResult

/** The gifts and sets of a cart line, as the app's graph makes their view model, for a guest in Almaty on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftsAndSetsViewModelTest {
    @get:Rule
    val server = StubServer()
    private lateinit var graph: PartsGraph

    @Before
    fun start() {
        graph = PartsGraph(mapOf(AppSettingsStore::class.java to AppInfoDataSourceImpl(ApplicationProvider.getApplicationContext())))
        runBlocking { graph.get(CityDataStoreWrapper::class.java).dataStore.saveUserCity("5f5f1e3b4c8a49e692fe1a01", "Алматы") }
    }

    @Test
    fun aSetChosenForALineGoesIntoTheServersCart() {
        val manager = graph.get(CartManager::class.java)
        val lineId = runBlocking {
            manager.addProductToCart(AddProductParams(AddProductParams.Product("100001", "product")))
            (manager.getCart(true) as ApiResult.Success).data.products!!.single().id!!
        }
        val line = ProductCart.DUMMY.copy(id = lineId, sku = "100001", giftAndSets = ProductCart.GiftAndSetHolder.EMPTY)
        val model = PartGraphs.viewModels.getValue(GiftsAndSetsViewModel::class.java)(graph, SavedStateHandle()) as GiftsAndSetsViewModel

        runBlocking { model.getGiftAndSets(line, null) }
        val offered = model.promotionsByProduct.value.getValue("100001").single()
        assertEquals("r-1003-1", offered.ruleId)
        val set = offered.giftOrSetsList.single()
        assertEquals("100010", set.sku)

        model.selectGiftOrSet(offered.ruleId, set)
        model.updatePromotions(line)

        val repository = graph.get(CartRepository::class.java)
        until("the set in the server's cart") {
            runBlocking { (repository.getCart(false) as ApiResult.Success).data.promotions.orEmpty().isNotEmpty() }
        }
        val chosen = runBlocking { (repository.getCart(false) as ApiResult.Success).data.promotions!!.single() }
        assertEquals("set-airpods" to "r-1003-1", chosen.promoId to chosen.ruleId)
    }

    @Test
    fun aProductsLoadedGiftsAndSetsReachTheScreenWatchingThem() {
        val line = ProductCart.DUMMY.copy(sku = "100001", giftAndSets = ProductCart.GiftAndSetHolder.EMPTY)
        val model = PartGraphs.viewModels.getValue(GiftsAndSetsViewModel::class.java)(graph, SavedStateHandle()) as GiftsAndSetsViewModel
        val seen = CopyOnWriteArrayList<Set<String>>()
        val watch = GlobalScope.launch(Dispatchers.Unconfined) { model.promotionsByProduct.collect { seen += it.keys.toSet() } }

        runBlocking { model.getGiftAndSets(line, null) }
        until("the product's categories shown") { seen.last() == setOf("100001") }
        watch.cancel()
    }
}
