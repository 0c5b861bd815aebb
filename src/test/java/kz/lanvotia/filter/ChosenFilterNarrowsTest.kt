package kz.lanvotia.filter

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.city.CityDataStoreHolder
import app.city.data.CityDataStore
import filter.api.FilterApi
import filterresults.CheckListFilterResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kz.lanvotia.filter.data.repositories.ChosenFilterRepositoryImpl
import kz.lanvotia.filter.data.repositories.FilterRepositoryImpl
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import kz.lanvotia.filter.domain.usecases.AddOrChangeChosenFilterUseCase
import kz.lanvotia.filter.domain.usecases.RemoveChosenFilterUseCase
import kz.lanvotia.domain.models.filters.RangeFilterItem
import kz.lanvotia.search.StandInServer
import app.filter4.PriceRangeData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import usecases.GetProductAvailableFilterFlowUseCase
import wiring.FilterDependencies

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChosenFilterNarrowsTest {
    private val server = StandInServer()
    private val city = CityDataStoreHolder(CityDataStore(ApplicationProvider.getApplicationContext<Context>()))
    private val repository = FilterRepositoryImpl(server.api(FilterApi::class.java))
    private val chosen = ChosenFilterRepositoryImpl()
    private val available = GetProductAvailableFilterFlowUseCase(chosen, FilterDependencies(repository, city, Dispatchers.IO))
    private val apple = CheckListChosenFilterItem("brand", "Бренд", "apple", "Apple", true)

    @After
    fun stop() = server.stop()

    private suspend fun result() = (available(MutableStateFlow("smartphones")).first() as ApiResult.Success).data

    @Test
    fun aChosenBrandNarrowsTheCategoryAndRemovingItWidensItAgain() = runBlocking {
        city.dataStore.saveUserCity(StandInServer.ALMATY, "Алматы")
        val all = result()
        val brands = all.items.filterIsInstance<CheckListFilterResult>().single { it.filter.id == "brand" }
        assertTrue(brands.filter.options.any { it.optionId == "apple" } && brands.filter.options.size > 1)

        AddOrChangeChosenFilterUseCase(chosen, repository, city)(apple, "smartphones")
        val narrowed = result()
        assertTrue(narrowed.total in 1 until all.total)
        assertEquals(setOf(apple), narrowed.items.filterIsInstance<CheckListFilterResult>().single { it.filter.id == "brand" }.chosen)

        RemoveChosenFilterUseCase(chosen, repository, city)(apple, "smartphones")
        assertEquals(all.total, result().total)
    }

    @Test
    fun aChosenBrandBoundsTheChosenPriceRangeWhenAnotherFilterIsAddedOrRemoved() = runBlocking {
        city.dataStore.saveUserCity(StandInServer.ALMATY, "Алматы")
        val wide = listOf("min:1", "max:999999999")
        val appleOnly = (repository.getFilter("smartphones", StandInServer.ALMATY, mapOf("brand" to listOf("apple"), "price" to wide)) as ApiResult.Success)
            .data.filters.filters.single { it.id == "price" } as RangeFilterItem
        val add = AddOrChangeChosenFilterUseCase(chosen, repository, city)
        val price = { chosen.getAll().filterIsInstance<RangeChosenFilterItem>().single().range }
        add(RangeChosenFilterItem("price", "Цена", PriceRangeData(1, 999999999, 1, 999999999)), "smartphones")
        add(apple, "smartphones")
        assertEquals(appleOnly.range.clamp(), price())

        val inStock = ToggleChosenFilterItem("in_stock", "В наличии", "true", "В наличии", true)
        add(inStock, "smartphones")
        RemoveChosenFilterUseCase(chosen, repository, city)(inStock, "smartphones")
        assertEquals(appleOnly.range.clamp(), price())
    }

    @Test
    fun aChosenPriceRangeOutsideTheCategorysPricesIsClampedToThem() = runBlocking {
        val data = (repository.getFilter("smartphones", StandInServer.ALMATY, mapOf("price" to listOf("min:1", "max:999999999"))) as ApiResult.Success).data
        val price = data.filters.filters.single { it.id == "price" } as kz.lanvotia.domain.models.filters.RangeFilterItem
        val range = price.range as PriceRangeData
        assertEquals(range.minInt, range.chosenMinInt)
        assertEquals(range.maxInt, range.chosenMaxInt)
        assertTrue(range.minInt < range.maxInt)
    }

    @Test
    fun aToggleTakesThePlaceOfTheOneChosenBeforeWhileOptionsAddUp() = runBlocking {
        val apple = MultiSelectChosenFilterItem("brand", "Бренд", "apple", "Apple", true)
        val samsung = MultiSelectChosenFilterItem("brand", "Бренд", "samsung", "Samsung", true)
        chosen.addOrChangeFilter(apple)
        chosen.addOrChangeFilter(samsung)
        chosen.addOrChangeFilter(kz.lanvotia.filter.domain.models.ToggleChosenFilterItem("in_stock", "В наличии", "true", "В наличии", true))
        chosen.addOrChangeFilter(kz.lanvotia.filter.domain.models.ToggleChosenFilterItem("in_stock", "В наличии", "false", "В наличии", false))
        assertEquals(listOf("apple", "samsung"), chosen.getAll().filterIsInstance<MultiSelectChosenFilterItem>().map { it.optionId })
        assertEquals(listOf("false"), chosen.getAll().filterIsInstance<kz.lanvotia.filter.domain.models.ToggleChosenFilterItem>().map { it.optionId })
        assertEquals(setOf("brand", "in_stock"), chosen.getChosenFilterMapFlow().first().keys)
    }
}
