package app.di4.parts

import analytics.AppAnalytics
import analytics.AppOpenEventAnalytics
import analytics.report.EventTracker
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics3.CheckoutAnalytics
import app.analytics6.SuperAppAnalytics
import app.analytics7.TechAnalyticsLogger
import app.di4.Graph
import app.di4.PartGraph
import app.city.CityLocationUseCase
import app.city.CityRepositoryHolder
import app.core.ImageUrlBuilder
import app.urls.LanvotiaUrls
import kz.lanvotia.mobile.domain.GetBaseUrlUseCase
import app.di4.get
import app.orders.data.OrderListRepositoryHolder
import app.di4.deferredApi
import kz.lanvotia.mobile.DeeplinkViewModel
import kz.lanvotia.mobile.linker.domain.usecase.CouponAndCapsToUriLinkerScreenMapper
import kz.lanvotia.mobile.linker.domain.usecase.GetLinkerScreenUseCase
import kz.lanvotia.mobile.root.root.RootFragment
import kz.lanvotia.mobile.screens.airba_fresh.AirbaFreshCategoryFragment
import kz.lanvotia.mobile.screens.airba_fresh.AirbaFreshCategoryViewModel
import subcategory.GetSubcategoryUseCase
import kz.lanvotia.mobile.root.root.RootViewModel
import kz.lanvotia.mobile.splash.domain.GeoInfoUseCase
import kz.lanvotia.mobile.splash.ui.SplashFragment
import kz.lanvotia.mobile.splash.ui.SplashViewModel
import common.AddressMapperUtils
import navigation.Navigator
import notifications.NotificationsUseCase
import usecase.ReplaceHostUseCase
import app.di4.api
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.domain.ShowBannerInFragmentUseCase
import kz.lanvotia.mobile.root.lanvotia.SuperAppLanvotiaFragment
import analytics.CatalogAnalytics
import helpers.NavigationHelper
import calculator.AppRatingApi
import kz.lanvotia.mobile.screens.shared.rate.RateDialogViewModel
import calculator.CalculatorRepository
import calculator.CalculatorRepositoryImpl
import firebase.FirebaseTracker
import addtocart.AddToCartAnalytics
import activeorders.ActiveOrdersAnalytics
import kz.lanvotia.mobile.analytics.events.setuserid.SetUserIdAnalytics
import orders.GetActiveOrdersListUseCase
import deviceinfo.DeleteDeviceInfoUseCase
import promocode.ListenPromoCodeEventUseCase
import marketing.MarketingRepository
import marketing.CartMarketingRepository
import app.network.api.BasketApi
import app.network.api.BasketApiClient
import api.PromoApi
import app.cart.api.CartApi
import app.remote.api.DeviceApi
import network2.OrdersApi
import network.MoshiJsonSerializer
import usecase.ProductIsAirbaFreshUseCase
import kz.lanvotia.auth.domain.usecases.UpdateLanguageUseCase
import kz.lanvotia.mobile.root.lang.LangViewModel
import app.network.api.MobileApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Part start's share of the graph: the super-app hub (RootFragment and its view model) and what it
 * reports to.
 */
object StartGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        NotificationsUseCase::class.java -> NotificationsUseCase(graph.get())
        AppOpenEventAnalytics::class.java -> AppOpenEventAnalytics(graph.get<AppAnalytics>())
        SuperAppAnalytics::class.java -> SuperAppAnalytics(graph.get<AppAnalytics>())
        TechAnalyticsLogger::class.java -> TechAnalyticsLogger(graph.get<AppAnalytics>())
        GetLinkerScreenUseCase::class.java -> GetLinkerScreenUseCase(graph.get(), graph.get(), graph.get())
        CouponAndCapsToUriLinkerScreenMapper::class.java -> CouponAndCapsToUriLinkerScreenMapper(graph.get())
        ReplaceHostUseCase::class.java -> ReplaceHostUseCase(graph.get())
        LanvotiaUrls::class.java -> ImageUrlBuilder(graph.get(), GetBaseUrlUseCase(graph.get()))
        EventTracker::class.java -> EventTracker(graph.get())
        CityLocationUseCase::class.java -> CityLocationUseCase(graph.get(), graph.get())
        CityRepositoryHolder::class.java -> CityRepositoryHolder(graph.get())
        GeoInfoUseCase::class.java -> GeoInfoUseCase(graph.get(), graph.get(), graph.get(), graph.get())
        Navigator::class.java -> AddressMapperUtils()
        CalculatorRepository::class.java -> CalculatorRepositoryImpl(graph.api<AppRatingApi>(), graph.get(), graph.get(), graph.get())
        FirebaseTracker::class.java -> FirebaseTracker(graph.get<AppAnalytics>())
        AddToCartAnalytics::class.java -> AddToCartAnalytics(graph.get<AppAnalytics>(), ProductIsAirbaFreshUseCase())
        SetUserIdAnalytics::class.java -> SetUserIdAnalytics(graph.get<AppAnalytics>(), graph.get())
        ActiveOrdersAnalytics::class.java -> ActiveOrdersAnalytics(graph.get<AppAnalytics>())
        GetActiveOrdersListUseCase::class.java -> GetActiveOrdersListUseCase(graph.api<OrdersApi>(), graph.get())
        DeleteDeviceInfoUseCase::class.java -> DeleteDeviceInfoUseCase(graph.api<DeviceApi>())
        ListenPromoCodeEventUseCase::class.java -> ListenPromoCodeEventUseCase(graph.get(), graph.get(), graph.get())
        MarketingRepository::class.java -> CartMarketingRepository(graph.get(), graph.get(), MoshiJsonSerializer(graph.get()))
        BasketApi::class.java -> BasketApiClient(graph.api<CartApi>(), graph.get(), graph.api<AppRatingApi>(), graph.api<PromoApi>(), deferredMobileApi(graph))
        else -> null
    }

    /**
     * MobileApi with its Deferred calls at the store's API host, as TechnoApi builds
     * it: its Moshi also reads Kotlin models that have no generated adapter (SyraRenAddress).
     */
    private fun deferredMobileApi(graph: Graph): MobileApi =
        graph.deferredApi(graph.get<Moshi>().newBuilder().add(KotlinJsonAdapterFactory()).build())

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is RootFragment -> {
            fragment.superAppAnalytics = graph.get()
            fragment.appOpenEventAnalytics = graph.get()
            fragment.fragmentHelper = graph.get()
            true
        }
        is SplashFragment -> {
            fragment.navigator = graph.get()
            true
        }
        is AirbaFreshCategoryFragment -> {
            fragment.openCategoryAnalytics = CheckoutAnalytics(graph.get<AppAnalytics>())
            true
        }
        is SuperAppLanvotiaFragment -> {
            fragment.uiConfig = CatalogAnalytics(graph.get())
            fragment.sessionManager = graph.get()
            fragment.showBannerUseCase = ShowBannerInFragmentUseCase(graph.get())
            fragment.navigationHelper = NavigationHelper(graph.get())
            fragment.bannerHelper = graph.get()
            true
        }
        else -> false
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        RootViewModel::class.java to { g, _ -> RootViewModel(g.get(), g.get(), g.get(), g.get(), g.get()) },
        DeeplinkViewModel::class.java to { g, _ -> DeeplinkViewModel(g.get(), g.get(), g.get(), g.get()) },
        SplashViewModel::class.java to { g, _ -> SplashViewModel(g.get()) },
        AirbaFreshCategoryViewModel::class.java to { g, _ -> AirbaFreshCategoryViewModel(GetSubcategoryUseCase(g.get()), g.get()) },
        RateDialogViewModel::class.java to { g, _ -> RateDialogViewModel(g.get(), g.get()) },
        LangViewModel::class.java to { g, _ -> LangViewModel(UpdateLanguageUseCase(g.get(), g.get(), g.get())) },
        MainActivityViewModel::class.java to { g, _ ->
            MainActivityViewModel(
                g.context, g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(),
                g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(), g.get(),
                lazy { OrderListRepositoryHolder(g.get()) },
            )
        },
    )
}
