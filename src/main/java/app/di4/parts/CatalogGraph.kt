package app.di4.parts

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import analytics.AppAnalytics
import analytics.SubcategoryAnalytics
import app.analytics3.CheckoutAnalytics
import bindings.ViewBindings
import kz.lanvotia.catalog.CategoryViewModel
import kz.lanvotia.mobile.domain.usecases.GetSubcategoryWithAllProductsCategoryUseCase
import kz.lanvotia.mobile.screens.newSearch.SearchFragment
import usecase.GetExtraSubCategoryUseCase
import api.search.services.ReesProxyApi
import api.search.services.SearchApi
import api.search.services.SuperSearchApi
import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import app.data.repository.SearchStoryDataSource
import app.data.repository.SearchStoryRepositoryImpl
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import app.linker.LinkerRepository
import app.shop.ProductSearchDependencies
import app.urls.LanvotiaUrls
import domain.GetSearchAvailableFilterFlowUseCase
import filter.api.FilterApi
import kotlinx.coroutines.Dispatchers
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.catalog.CatalogViewModel
import kz.lanvotia.filter.data.repositories.ChosenFilterRepositoryImpl
import kz.lanvotia.filter.data.repositories.FilterRepositoryImpl
import kz.lanvotia.filter.domain.usecases.AddOrChangeChosenFilterUseCase
import kz.lanvotia.filter.domain.usecases.RemoveChosenFilterUseCase
import kz.lanvotia.filter.domain.usecases.SetChosenFilterByIdUseCase
import kz.lanvotia.mobile.data.repository.CatalogRepositoryImpl
import kz.lanvotia.mobile.domain.SearchProductUseCase
import kz.lanvotia.mobile.domain.usecases.MenuFlowFactory
import kz.lanvotia.mobile.model.database.SearchQueryDatabase
import kz.lanvotia.mobile.screens.filter.FilterListViewModel
import kz.lanvotia.mobile.screens.filter.FilterViewModel
import kz.lanvotia.mobile.screens.newSearch.SearchViewModel
import kz.lanvotia.mobile.screens.productlist.ProductListFragment
import kz.lanvotia.search.data.repositories.KatalogSearchRepositoryImpl
import kz.lanvotia.search.domain.usecase.GetProductOrServiceListUseCase
import kz.lanvotia.mobile.screens.productlist.ProductListViewModel
import kz.lanvotia.mobile.screens.searchResult.SearchResultFragment
import kz.lanvotia.mobile.screens.searchResult.SearchResultViewModel
import kz.lanvotia.search.data.repositories.SearchProductRepositoryImpl
import kz.lanvotia.search.domain.usecase.TopProductSuggestUseCase
import network.AppSettingsStore
import network.StringResources
import network2.OrderApi
import plpanalytics.PlpAnalytics
import preferences.AppPreferences
import repository.FilterRepository
import repository.PromotionsRepository
import kz.lanvotia.domain.usecases.GetWishlistUseCase
import searchanalytics.SearchResultsAnalytics
import searchproducts.SearchProductRepository
import superappmanager.SuperAppManager
import usecases.AddChosenCategoryUseCase
import usecases.GetChosenCategoryUseCase
import usecases.GetChosenFilterFlowUseCase
import usecases.GetChosenFilterUseCase
import usecases.GetProductAvailableFilterFlowUseCase
import usecases.InitChosenFilterUseCase
import usecases.ResetChosenFiltersUseCase
import usecases.UnselectChosenCategoryUseCase
import wiring.FilterDependencies
import filters.ChosenFilterRepository

/**
 * The catalogue's share of the app's graph: the menu, filter and search repositories it makes once
 * for the app, the search and results screens' fields, and the view models of the catalogue, category, search,
 * search-result and filter screens.
 */
object CatalogGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        LinkerRepository::class.java -> CatalogRepositoryImpl(graph.api<OrderApi>())
        ChosenFilterRepository::class.java -> ChosenFilterRepositoryImpl()
        FilterRepository::class.java -> FilterRepositoryImpl(graph.api<FilterApi>())
        SearchProductRepository::class.java -> SearchProductRepositoryImpl(
            graph.api<ReesProxyApi>(), graph.get(), graph.api<SuperSearchApi>(), graph.get<LanvotiaUrls>(),
            graph.get<SessionManager>(), graph.get<SuperAppManager>(),
        )
        SearchStoryDataSource::class.java -> SearchStoryRepositoryImpl(
            Room.databaseBuilder(graph.context, SearchQueryDatabase::class.java, "search_query_database").build()
                .searchQueryDao(),
        )
        else -> null
    }

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is SearchFragment -> { fragment.analyticsTracker = graph.get<AppAnalytics>(); true }
        is ProductListFragment -> { fragment.sessionManager = graph.get(); true }
        is SearchResultFragment -> {
            fragment.plpAnalytics = PlpAnalytics()
            fragment.sessionManager = graph.get()
            fragment.appPreferences = graph.get<AppPreferences>()
            true
        }
        else -> false
    }

    override fun viewModels(): Map<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel> = mapOf(
        CatalogViewModel::class.java to { graph, _ ->
            CatalogViewModel(
                MenuFlowFactory(graph.get(), graph.get<AppSettingsStore>(), graph.get<CityDataStoreWrapper>()),
            )
        },
        CategoryViewModel::class.java to { graph, _ ->
            CategoryViewModel(
                GetSubcategoryWithAllProductsCategoryUseCase(graph.get<LinkerRepository>()), GetExtraSubCategoryUseCase(),
                CheckoutAnalytics(graph.get<AppAnalytics>()), city(graph), graph.get<StringResources>(), ViewBindings(),
            )
        },
        SearchViewModel::class.java to { graph, _ ->
            SearchViewModel(
                graph.get(), graph.get<SearchProductRepository>(),
                TopProductSuggestUseCase(city(graph), graph.get()), graph.get<SearchStoryDataSource>(),
            )
        },
        SearchResultViewModel::class.java to { graph, _ ->
            SearchResultViewModel(searchProducts(graph), graph.get<GetWishlistUseCase>(), graph.get<PromotionsRepository>(), city(graph))
        },
        ProductListViewModel::class.java to { graph, _ ->
            ProductListViewModel(
                GetProductOrServiceListUseCase(KatalogSearchRepositoryImpl(graph.api<SearchApi>(), city(graph)), city(graph)),
                graph.get<PromotionsRepository>(), city(graph),
            )
        },
        FilterViewModel::class.java to { graph, _ ->
            val chosen = graph.get<ChosenFilterRepository>()
            val filters = graph.get<FilterRepository>()
            FilterViewModel(
                InitChosenFilterUseCase(chosen),
                RemoveChosenFilterUseCase(chosen, filters, city(graph)),
                AddOrChangeChosenFilterUseCase(chosen, filters, city(graph)),
                productFilters(graph),
                searchFilters(graph),
                GetChosenFilterFlowUseCase(chosen),
                GetChosenFilterUseCase(chosen),
                ResetChosenFiltersUseCase(chosen),
                AddChosenCategoryUseCase(chosen),
                GetChosenCategoryUseCase(chosen),
                UnselectChosenCategoryUseCase(chosen),
                SubcategoryAnalytics(graph.get<AppAnalytics>()),
            )
        },
        FilterListViewModel::class.java to { graph, _ ->
            val chosen = graph.get<ChosenFilterRepository>()
            FilterListViewModel(
                productFilters(graph),
                searchFilters(graph),
                GetChosenFilterFlowUseCase(chosen),
                city(graph),
                SetChosenFilterByIdUseCase(chosen, graph.get()),
                GetChosenCategoryUseCase(chosen),
            )
        },
    )

    private fun city(graph: Graph) = graph.get<CityDataStoreHolder>()

    private fun searchProducts(graph: Graph) =
        SearchProductUseCase(city(graph), graph.get(), SearchResultsAnalytics())

    private fun productFilters(graph: Graph) = GetProductAvailableFilterFlowUseCase(
        graph.get(), FilterDependencies(graph.get(), city(graph), Dispatchers.IO),
    )

    private fun searchFilters(graph: Graph) = GetSearchAvailableFilterFlowUseCase(
        ProductSearchDependencies(graph.get(), searchProducts(graph), graph.get<StringResources>()),
    )

}
