package kz.lanvotia.mobile.screens.main.refactor.domain.useCase

import android.app.Application
import android.os.Looper
import adapters.AdapterContainer
import androidx.lifecycle.SavedStateHandle
import app.city.data.CityDataSource
import app.ui.components.ProductPLP
import app.di4.get
import app.di4.parts.HomeGraph
import app.di4.parts.PartsGraph
import gallara.TitleWithTimerItem
import kotlinx.coroutines.runBlocking
import kz.lanvotia.mobile.screens.mainnew.MainNewViewModel
import kz.lanvotia.search.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainPageRecommendationsTest {
    private val server = StandInServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theMainPagesFirstRecommendationBlockShowsItsProductsInRowsOfTwoUnderItsTimedTitle() {
        val graph = PartsGraph()
        runBlocking { graph.get<CityDataSource>().saveUserCity("5f5f1e3b4c8a49e692fe1a02", "Астана") }
        val main = HomeGraph.viewModels()[MainNewViewModel::class.java]!!(graph, SavedStateHandle()) as MainNewViewModel

        main.loadProductsItems()
        val end = System.currentTimeMillis() + 15_000
        while (main.listItems.value.none { it is TitleWithTimerItem } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val items = main.listItems.value
        assertTrue(TitleWithTimerItem("Хиты продаж") in items)
        val rows = items.filterIsInstance<AdapterContainer>()
        assertTrue(rows.isNotEmpty() && rows.all { it.items.size in 1..2 })
        assertTrue(rows.flatMap { it.items }.all { (it as ProductPLP).reesBlockTitle == "Хиты продаж" })
    }
}
