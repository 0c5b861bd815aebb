package app.di4.parts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.mobile.domain.usecases.ObserveMenuUseCase
import kz.lanvotia.mobile.screens.profile.favorites.AddToWishListViewModel
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import linker.LinkRepository
import linker.LinkRepositoryImpl
import network2.LinkerApi
import app.promo2.BannerRepositoryHolder
import app.promo2.PromoRepositoryHolder
import kz.lanvotia.mobile.screens.main.refactor.data.repository.BannerRepositoryImpl
import kz.lanvotia.mobile.screens.main.refactor.data.repository.PromoRepositoryImpl
import kz.lanvotia.mobile.screens.main.refactor.data.repository.MainProductRepositoryImpl
import api.ProductApi
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityViewModel
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewViewModel
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewFragment
import kz.lanvotia.mobile.screens.main.promoDetails.WebViewBottomSheetFragment
import kz.lanvotia.mobile.domain.GetLocalStorageDataUseCase
import repository.api.ItemsSource
import repository.api.ProductsSource
import kz.lanvotia.marketingunits.domain.usecase.RemovePromoCodeUseCase
import kz.lanvotia.marketingunits.data.datastore.PromoCodeDataStoreImpl
import kz.lanvotia.marketingunits.data.repository.MarketingRepositoryImpl
import api.MarketingService
import usecase.SavePromoCodeUseCase
import promocode.PromoCodeDataStore
import analytics.MainScreenAnalytics
import androidx.fragment.app.Fragment
import app.promo2.MainProductRepositoryHolder
import domain.usecase.GetLanguageUseCase
import kz.lanvotia.domain.usecases.GetWishlistUseCase
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.AirbaRecommendationUseCase
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.GetMainStoriesNewUseCase
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.ReesProductsUseCase
import kz.lanvotia.mobile.screens.mainnew.MainNewFragment
import kz.lanvotia.mobile.screens.mainnew.MainNewViewModel
import loans.GetAvailableLoanProgramsUseCase
import loans.LoansApi
import app.analytics3.ScreenAnalytics
import app.core.AppPreferences
import broker.LoadBrokerUseCase
import kz.lanvotia.domain.usecases.cart.preorder.GetPreOrderCartContentUseCase
import kz.lanvotia.mobile.datastore.CityVersionDataStore
import kz.lanvotia.mobile.domain.GetSelectedCity
import kz.lanvotia.mobile.domain.UpdateReesProfileUseCase
import kz.lanvotia.mobile.screens.main.mainpage.MainViewModel
import kz.lanvotia.mobile.screens.main.refactor.domain.useCase.GetMainStoriesItemUseCase

/**
 * The home part's share of the graph: the main page's banners, promotions and quick links over the
 * store's API, the city choice, and the wish list's heart on the product cards.
 */
object HomeGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        ItemsSource::class.java -> BannerRepositoryImpl(graph.get(), graph.get())
        ProductsSource::class.java -> PromoRepositoryImpl(graph.get())
        BannerRepositoryHolder::class.java -> BannerRepositoryHolder(graph.get())
        PromoRepositoryHolder::class.java -> PromoRepositoryHolder(graph.get())
        LinkRepository::class.java -> LinkRepositoryImpl(graph.api<LinkerApi>())
        GetProfileUseCase::class.java -> GetProfileUseCase(graph.get(), graph.get())
        ObserveMenuUseCase::class.java -> ObserveMenuUseCase(graph.get(), graph.get(), graph.get(), graph.get(), graph.get())
        AddToWishlistUseCase::class.java -> AddToWishlistUseCase(graph.get(), graph.get(), graph.get())
        DeleteFromWishlistUseCase::class.java -> DeleteFromWishlistUseCase(graph.get(), graph.get(), graph.get())
        PromoCodeDataStore::class.java -> PromoCodeDataStoreImpl(graph.context)
        domain.MarketingRepository::class.java ->
            MarketingRepositoryImpl(graph.api<MarketingService>(), graph.get(), graph.get(), SavePromoCodeUseCase(graph.get(), graph.get()))
        RemovePromoCodeUseCase::class.java -> RemovePromoCodeUseCase(graph.get(), graph.get(), graph.get())
        GetLanguageUseCase::class.java -> GetLanguageUseCase(graph.get())
        GetMainStoriesNewUseCase::class.java -> GetMainStoriesNewUseCase(graph.get())
        GetWishlistUseCase::class.java -> GetWishlistUseCase(graph.get(), graph.get(), graph.get())
        GetAvailableLoanProgramsUseCase::class.java -> GetAvailableLoanProgramsUseCase(graph.api<LoansApi>())
        ReesProductsUseCase::class.java -> ReesProductsUseCase(graph.get(), graph.get(), graph.get(), graph.get(), graph.context, graph.get())
        AirbaRecommendationUseCase::class.java -> AirbaRecommendationUseCase(graph.get(), graph.get())
        MainProductRepositoryHolder::class.java -> MainProductRepositoryHolder(
            MainProductRepositoryImpl(graph.api<ProductApi>(), graph.get(), graph.get(), graph.get(), graph.context, graph.get())
        )
        timer.Authenticator::class.java -> timer.Authenticator()
        timer.FragmentInjector::class.java -> timer.FragmentInjector()
        modules.CartAnalyticsModule::class.java -> modules.CartAnalyticsModule()
        AppPreferences::class.java -> AppPreferences(graph.context)
        GetPreOrderCartContentUseCase::class.java -> GetPreOrderCartContentUseCase(graph.get(), graph.get())
        GetSelectedCity::class.java -> GetSelectedCity(CityVersionDataStore(graph.context), graph.get(), graph.get(), graph.get())
        GetMainStoriesItemUseCase::class.java -> GetMainStoriesItemUseCase(graph.get())
        UpdateReesProfileUseCase::class.java -> UpdateReesProfileUseCase(graph.get(), graph.get(), graph.get())
        ScreenAnalytics::class.java -> ScreenAnalytics(graph.get())
        LoadBrokerUseCase::class.java -> LoadBrokerUseCase()
        else -> null
    }

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is MainNewFragment -> {
            fragment.sessionManager = graph.get()
            fragment.mainScreenAnalytics = MainScreenAnalytics(graph.get())
            true
        }
        is WebViewFragment -> {
            fragment.localStorageDataUseCase = GetLocalStorageDataUseCase()
            fragment.headersUseCase = graph.get()
            true
        }
        is WebViewBottomSheetFragment -> {
            fragment.getLocalStorageDataUseCase = GetLocalStorageDataUseCase()
            fragment.getHeadersUseCase = graph.get()
            fragment.sessionManager = graph.get()
            true
        }
        else -> false
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        SelectCityViewModel::class.java to { g, _ -> SelectCityViewModel(g.get(), g.get()) },
        AddToWishListViewModel::class.java to { g, handle -> AddToWishListViewModel(handle, g.get(), g.get()) },
        WebViewViewModel::class.java to { g, _ -> WebViewViewModel(g.get(), g.get(), g.get(), g.get(), g.get()) },
        MainViewModel::class.java to { g, _ ->
            MainViewModel(
                g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(),
                g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(),
            )
        },
        MainNewViewModel::class.java to { g, _ ->
            MainNewViewModel(
                g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(),
                g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(),
            )
        },
    )
}
