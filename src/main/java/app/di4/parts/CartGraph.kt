package app.di4.parts

import kz.lanvotia.cart.recommendation.viewmodel.RecommendationsViewModel
import kz.lanvotia.cart.ui.technoservice.viewmodel.TechnoServicesAndInstallationsViewModel
import kz.lanvotia.domain.usecases.services.TechnoServicesAndInstallationsInteractor
import app.cart2.CartManagerDelegate
import app.orders.data.FeedbacksFetcher
import app.remote.FeedbackApi
import domain.usecase.LanguageUseCase
import technoservice.TechnoServiceSource
import kz.lanvotia.cart.ui.CartNewFragment
import kz.lanvotia.mobile.navigation.CartNewNavigatorImpl
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.domain.usecases.RecommendedUseCase
import kz.lanvotia.domain.usecases.recommendation.GetCartRecommendationUseCase
import recommendations.GetRecommendationsUseCase
import analytics.AppAnalytics
import app.analytics5.AnalyticsHolder
import app.cart2.CartManagerAccessor
import app.cart2.CartManagerController
import app.cart2.CartManagerGateway
import app.cart2.CartManagerHolder
import app.cart2.CartManagerWrapper
import app.cart2.CartRepositoryHolder
import app.cart2.CartRepositoryWrapper
import app.marketing.api.MarketingApi
import app.snackbar.SnackBarController
import c00.HttpErrorHandle
import j10.GetGiftCertificateVariantsUseCase
import j10.ToggleWishlistUseCase
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.cart.ui.CartNewViewModel
import kz.lanvotia.domain.usecases.cart.SelectAllInCartUseCase
import kz.lanvotia.domain.usecases.cart.UpdatePromotionFromCartUseCase
import kz.lanvotia.domain.usecases.cart.airba_fresh.GetAirbaFreshOrdersNewUseCase
import kz.lanvotia.domain.usecases.cart.airba_fresh.GetAirbaFreshOrdersUseCase
import kz.lanvotia.domain.usecases.marketingunit.DeletePromoCodeUseCase
import kz.lanvotia.domain.usecases.marketingunit.LockPromocodeWithProductsUseCase
import kz.lanvotia.domain.usecases.sharedCart.CreateSharedCartUseCase
import kz.lanvotia.marketingunits.domain.usecase.GetSavedPromoCodesUseCase
import kz.lanvotia.marketingunits.domain.usecase.RemovePromoCodeUseCase
import network.MoshiJsonSerializer
import p10.GetSharedCartUseCase
import usecases.TechnoServiceOpenAnalyticsUseCase
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.cart2.CheckStockUseCase
import app.cart2.GetCartContentUseCase
import cartanalytics.ViewCartFirebaseAnalytics
import cartpromotions.FindNotMatchingCartPromotionUseCase
import cartusecases.DeleteCartPromotionUseCase
import analytics.CartNewAnalytics
import app.cart.api.BrokerApi
import app.cart.api.CartApi
import app.cart.api.PromotionApi
import app.cart.api.SharedCartApi
import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import app.city.data.CityDataSource
import app.city.data.CityDataStore
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import app.urls.LanvotiaUrls
import cartmanager.CartManager
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.cart.data.manager.CartManagerImpl
import kz.lanvotia.cart.data.repositories.CartIdDataStore
import kz.lanvotia.cart.data.repositories.CartRepositoryImpl
import kz.lanvotia.cart.data.repositories.PMSRepositoryImpl
import kz.lanvotia.cart.data.repositories.SharedCartRepositoryImpl
import kz.lanvotia.cart.ui.GiftsAndSetsViewModel
import kz.lanvotia.domain.usecases.GetProductDetailsUseCase
import kz.lanvotia.domain.usecases.cart.AddOrUpdatePromotionInCartUseCase
import kz.lanvotia.domain.usecases.cart.AddPromotionToCartUseCase
import kz.lanvotia.domain.usecases.GetComplementaryProductsUseCase
import kz.lanvotia.domain.usecases.GetPacketsUseCase
import kz.lanvotia.domain.usecases.cart.CartCreditInfoUseCase
import kz.lanvotia.domain.usecases.cart.GetOrdersNewUseCase
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.domain.usecases.inventory.DeliveryPickupDatesUseCase
import kz.lanvotia.domain.usecases.inventory.DeliveryPickupInventoryCountUseCase
import kz.lanvotia.domain.usecases.cart.UpdatePromotionInCartUseCase
import kz.lanvotia.domain.usecases.promotions.GetProductGiftsAndSetsUseCase
import kz.lanvotia.domain.usecases.promotions.GetProductPromotionsUseCase
import kz.lanvotia.domain.usecases.promotions.GetPromotionsUseCase
import kz.lanvotia.mobile.screens.cart.CartFragment
import kz.lanvotia.mobile.screens.cart.CartViewModel
import marketingusecases.DeleteMarketingUnitFromCartUseCase
import network.AndroidStringResources
import network.AppSettingsStore
import network.StringResources
import repository.CartIdHolder
import repository.CartRepository
import repository.PmsRepository
import repository.WishListRepository
import sharedcart.SharedCartRepository
import usecase.ProductIsAirbaFreshUseCase

/**
 * The cart's share of the app's graph: the cart id store (DataStore CART_ID_DATA_STORE), the
 * cart repository over the store's cart API, the cart manager over it, the shared carts and the
 * gifts and sets on offer (promotions), each made once for the app. The selected city and the
 * app's texts, which the cart reads, come from the parts before it; where none makes them, from here.
 * The older cart screen's view model (CartViewModel) on the cart's content and promotion use cases,
 * and that screen's (CartFragment's) fields. The gifts and sets sheet's view model (GiftsAndSetsViewModel)
 * on a line's promotions on offer and the cart's promotion use cases. The new cart's content
 * (GetOrdersNewUseCase: the cart's order content with its dates, pickup points, credit, promotions,
 * stocks and packets, as the cart screen's state). The new cart screen's fields (CartNewFragment: the
 * device's info for checkout, its navigator CartNewNavigatorImpl) and its recommendation blocks' view model (RecommendationsViewModel on
 * the cart's REES46 blocks, GetCartRecommendationUseCase). The services sheet's view model (TechnoServicesAndInstallationsViewModel:
 * a product's techno services and installation packets, added to or taken from its cart line).
 */
object CartGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        CartIdHolder::class.java -> CartIdDataStore(graph.context)
        CartRepository::class.java -> CartRepositoryImpl(
            graph.api<CartApi>(),
            graph.get<SessionManager>(),
            graph.get<CartIdHolder>(),
            CityDataStoreHolder(graph.get<CityDataStoreWrapper>().dataStore),
            graph.get<StringResources>(),
        )
        CartNewAnalytics::class.java -> CartNewAnalytics(graph.get<AppAnalytics>())
        CartManager::class.java -> CartManagerImpl(
            graph.get<CartRepository>(),
            graph.get<CartNewAnalytics>(),
            graph.get<CityDataStoreWrapper>(),
            graph.get<AppSettingsStore>(),
            ProductIsAirbaFreshUseCase(),
        )
        SharedCartRepository::class.java -> SharedCartRepositoryImpl(
            graph.api<SharedCartApi>(),
            CityDataStoreHolder(graph.get<CityDataStoreWrapper>().dataStore),
            graph.get<LanvotiaUrls>(),
            graph.get<WishListRepository>(),
        )
        PmsRepository::class.java -> PMSRepositoryImpl(graph.api<PromotionApi>(), graph.api<BrokerApi>(), graph.get<CityDataSource>())
        GetPromotionsUseCase::class.java -> GetPromotionsUseCase(graph.get<PmsRepository>(), graph.get<CityDataSource>())
        GetOrdersNewUseCase::class.java -> {
            val city = graph.get<CityDataStoreHolder>()
            val orders = GetOrdersUseCase(city, graph.get(), graph.get())
            GetOrdersNewUseCase(
                orders,
                graph.get<DeliveryPickupDatesUseCase>(),
                graph.get<DeliveryPickupInventoryCountUseCase>(),
                CartCreditInfoUseCase(graph.get(), city, orders),
                graph.get<GetPromotionsUseCase>(),
                graph.get<GetPacketsUseCase>(),
                GetComplementaryProductsUseCase(graph.get(), city),
                CheckStockUseCase(graph.get()),
                graph.get<SessionManager>(),
                graph.get<LanvotiaUrls>(),
            )
        }
        CityDataStoreWrapper::class.java -> CityDataStoreWrapper(CityDataStore(graph.context))
        StringResources::class.java -> AndroidStringResources(graph.context)
        else -> null
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        CartViewModel::class.java to { g, _ ->
            CartViewModel(
                GetCartContentUseCase(g.get()),
                g.get(),
                DeleteCartPromotionUseCase(g.get()),
                FindNotMatchingCartPromotionUseCase(),
                ViewCartFirebaseAnalytics(g.get()),
                g.get(),
                DeleteMarketingUnitFromCartUseCase(g.get()),
            )
        },
        CartNewViewModel::class.java to { g, _ ->
            val city = g.get<CityDataStoreHolder>()
            val orders = GetOrdersUseCase(city, g.get(), g.get())
            val manager = g.get<CartManager>()
            val cart = g.get<CartRepository>()
            val analytics = g.get<CartNewAnalytics>()
            CartNewViewModel(
                g.get<GetOrdersNewUseCase>(),
                GetGiftCertificateVariantsUseCase(cart),
                GetAirbaFreshOrdersNewUseCase(GetAirbaFreshOrdersUseCase(city, manager), g.get(), g.get(), g.get()),
                LockPromocodeWithProductsUseCase(g.api<MarketingApi>(), manager, cart, g.get(), analytics),
                DeletePromoCodeUseCase(manager, cart),
                CartManagerHolder(manager),
                CartManagerWrapper(manager),
                ToggleWishlistUseCase(g.get(), g.get()),
                AddPromotionToCartUseCase(cart, manager, orders),
                UpdatePromotionFromCartUseCase(cart, CartRepositoryWrapper(cart), analytics, orders),
                CartManagerController(manager),
                CartManagerAccessor(manager),
                analytics,
                SelectAllInCartUseCase(cart, manager, analytics),
                CartManagerGateway(manager),
                g.get(),
                g.get(),
                g.get(),
                manager,
                CartRepositoryWrapper(cart),
                HttpErrorHandle(g.get()),
                g.get(),
                g.get<BubbleController>(),
                ProductIsAirbaFreshUseCase(),
                g.get<SnackBarController>(),
                CreateSharedCartUseCase(g.get(), g.get()),
                GetSharedCartUseCase(g.get()),
                CartRepositoryHolder(cart),
                TechnoServiceOpenAnalyticsUseCase(g.get()),
                GetSavedPromoCodesUseCase(g.get(), g.get()),
                RemovePromoCodeUseCase(g.get(), g.get(), g.get()),
                MoshiJsonSerializer(g.get()),
                city,
                AnalyticsHolder(g.get()),
            )
        },
        RecommendationsViewModel::class.java to { g, _ ->
            val city = g.get<CityDataStoreHolder>()
            val recommended = g.get<RecommendedUseCase>()
            RecommendationsViewModel(
                GetRecommendationsUseCase(
                    GetCartRecommendationUseCase(
                        recommended,
                        city,
                        GetOrdersUseCase(city, g.get(), g.get()),
                        g.get<CityDataStoreWrapper>(),
                        g.get<WishListRepository>(),
                        g.get<SessionManager>(),
                        ProductIsAirbaFreshUseCase(),
                    ),
                    recommended,
                ),
                g.get<SnackBarController>(),
                g.get<CartManager>(),
                g.get<DeleteFromWishlistUseCase>(),
                g.get<AddToWishlistUseCase>(),
                g.get<SessionManager>(),
                g.get<CartNewAnalytics>(),
            )
        },
        TechnoServicesAndInstallationsViewModel::class.java to { g, _ ->
            val manager = g.get<CartManager>()
            TechnoServicesAndInstallationsViewModel(
                g.get<GetPacketsUseCase>(),
                TechnoServiceSource(g.get()),
                g.get<SnackBarController>(),
                manager,
                LanguageUseCase(g.get()),
                TechnoServicesAndInstallationsInteractor(CartManagerGateway(manager), CartManagerDelegate(manager), manager, g.get<CartNewAnalytics>()),
                g.get<StringResources>(),
                FeedbacksFetcher(g.get<FeedbackApi>()),
            )
        },
        GiftsAndSetsViewModel::class.java to { g, _ ->
            val city = g.get<CityDataStoreHolder>()
            val orders = GetOrdersUseCase(city, g.get(), g.get())
            GiftsAndSetsViewModel(
                GetProductGiftsAndSetsUseCase(
                    city,
                    GetProductDetailsUseCase(g.get()),
                    GetProductPromotionsUseCase(g.get(), city, g.get()),
                ),
                AddOrUpdatePromotionInCartUseCase(
                    AddPromotionToCartUseCase(g.get(), g.get(), orders),
                    UpdatePromotionInCartUseCase(g.get(), g.get(), orders),
                    g.get(),
                ),
                g.get(),
                g.get(),
                g.get(),
            )
        },
    )

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is CartFragment -> {
            fragment.eventTracker = graph.get()
            fragment.sessionManager = graph.get()
            fragment.preferences = graph.get()
            true
        }
        is CartNewFragment -> {
            fragment.sheetController = graph.get()
            // A navigator of its own for each screen (it keeps the store chosen on the map), as AppFragmentInjector makes it.
            fragment.cartNewNavigator = CartNewNavigatorImpl()
            true
        }
        else -> false
    }
}
