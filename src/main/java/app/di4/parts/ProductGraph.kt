package app.di4.parts

import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import app.feedback.FeedbackStore
import app.orders.data.FeedbackDataStoreHolder
import app.orders.data.FeedbackRepositoryHolder
import app.orders.data.FeedbackSubmitUseCase
import app.orders.data.FeedbacksCleanupUseCase
import app.orders.data.FeedbacksFetcher
import app.orders.data.FeedbacksLoadUseCase
import app.orders.data.FeedbacksRepositoryHolder
import app.orders.data.FeedbacksSyncUseCase
import app.remote.FeedbackApi
import app.remote.FeedbackApiImpl
import app.snackbar.SnackBarController
import app.urls.LanvotiaUrls
import kz.lanvotia.data.repositories.ProductsRepositoryImpl
import kz.lanvotia.manager.PdfDownloader
import repository.ProductRepository
import repository.ProductsToCompareRepository
import kz.lanvotia.data.repositories.ProductsToCompareDataSourceImpl
import kz.lanvotia.data.repositories.ProductsToCompareRepositoryImpl
import kz.lanvotia.mobile.screens.productDetails.ProductsViewModel
import kz.lanvotia.mobile.screens.preorder.PreorderViewModel
import preorder.GetPreOrderProductDetailsUseCase
import network.MoshiJsonSerializer
import app.location.DeliveryFlowDependencies
import app.network.api.MobileApi
import kz.lanvotia.mobile.screens.productDetails.inventory.MapInventoryViewModel
import kz.lanvotia.mobile.screens.productDetails.aboutProductWebView.viewmodel.AboutProductWebViewViewModel
import domain.FeedbackRepository
import feedbackstore.DataStoreProvider
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.mobile.domain.usecase.CreateFeedbackUseCase
import kz.lanvotia.mobile.feedback.data.repository.FeedbackRepositoryImpl
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackViewModel
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.subscription.SubscriptionDialogViewModel
import kz.lanvotia.subscription.data.repository.SubscriptionRepositoryImpl
import kz.lanvotia.subscription.domain.usecase.SubscriptionToPriceFallUseCase
import kz.lanvotia.subscription.domain.usecase.SubscriptionToProductAvailabilityUseCase
import network.AppSettingsStore
import network.StringResources
import profile.ProfileRepository
import repository.SubscriptionRepository
import algolia.AlgoliaClickAnalytics
import analytics.AppAnalytics
import analytics.ProductAnalyticsTracker
import analytics.SelectItemAnalytics
import analytics.SmartReviewAnalytics
import app.cart2.CartRepositoryWrapper
import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import app.city.data.CityDataSource
import app.core.AppPreferences
import app.data.repository.CalculatorRepository
import app.device.AndroidDeviceInfoProvider
import app.device.DeviceInfoProvider
import cartmanager.CartManager
import inventory.InventoryRepositoryImpl
import j10.RecommendationOutOfStockUseCase
import kz.lanvotia.data.repositories.PromotionsRepositoryImpl
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.domain.usecases.GetInventoryUseCase
import kz.lanvotia.domain.usecases.GetProductDetailsUseCase
import kz.lanvotia.domain.usecases.RecommendedProductCategoriesUseCase
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.domain.usecases.cart.AddPromotionToCartUseCase
import kz.lanvotia.domain.usecases.cart.UpdatePromotionInCartUseCase
import kz.lanvotia.mobile.domain.promotion.PromotionsInDetailsInteractor
import kz.lanvotia.mobile.screens.productDetails.choosePromotions.ChoosePromotionViewModel
import kz.lanvotia.mobile.screens.productDetails.promotions.PromotionViewModel
import kz.lanvotia.domain.usecases.cart.preorder.GetPreOrderCartContentUseCase
import kz.lanvotia.domain.usecases.promotions.GetProductPromotionsUseCase
import kz.lanvotia.mobile.domain.ApproximateDeliveryDateUseCase
import kz.lanvotia.mobile.domain.GetAdditionalProductDetailsUseCase
import kz.lanvotia.mobile.domain.ShouldShowBannerInPDPUseCase
import kz.lanvotia.mobile.domain.promotion.DeletePromotionInDetailInteractor
import kz.lanvotia.mobile.domain.promotion.UpdateSelectedSetsInDetailInteractor
import kz.lanvotia.mobile.model.data.DefaultRepository
import kz.lanvotia.mobile.model.data.local.LocalDataSource
import kz.lanvotia.mobile.screens.delivery.domain.useCase.delivery.GetAvailabilityInventoryUseCase
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackBottomSheetFragment
import kz.lanvotia.mobile.screens.productDetails.PDPCarouselViewModel
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import o20.MarketingBannerUseCase
import repository.PromotionsRepository
import technoservice.TechnoServiceSource
import usecase.ProductIsAirbaFreshUseCase
import usecases.AnalyticsTracker
import usecases.CompareListUseCase
import kz.lanvotia.mobile.screens.productDetails.compareproducts.CombineProductDetailsUseCase
import kz.lanvotia.mobile.screens.productDetails.compareproducts.CompareProductsViewModel
import kz.lanvotia.mobile.screens.productDetails.compareproducts.OnlyDifferencesUseCase
import kz.lanvotia.mobile.screens.productDetails.compareproducts.SimpleProductDetailsUseCase
import usecases.InstructionUseCase
import usecases.TechnoServiceOpenAnalyticsUseCase
import usecases.TradeInPdpAnalyticsUseCase

/**
 * The product part's share of the app's graph: the review repository and the review calls on it,
 * the feedback store and the subscription repository, and the view models of the review screens,
 * the compare screen, the product page's carousel and the subscription sheet.
 */
object ProductGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        FeedbackRepository::class.java -> FeedbackRepositoryImpl(graph.api<remote.FeedbackApi>(), graph.api<remote.CityApi>())
        FeedbackApi::class.java -> FeedbackApiImpl(graph.get(), graph.api<remote.FeedbackApi>())
        DataStoreProvider::class.java -> FeedbackStore(graph.context)
        SubscriptionRepository::class.java -> SubscriptionRepositoryImpl(graph.get())
        ProductRepository::class.java -> ProductsRepositoryImpl(
            graph.api<api.CategoryItem>(), graph.api<api.ProductInfo2>(), PdfDownloader, graph.get<LanvotiaUrls>(),
        )
        ProductsToCompareRepository::class.java -> ProductsToCompareRepositoryImpl(ProductsToCompareDataSourceImpl(graph.context, MoshiJsonSerializer(graph.get())))
        DeviceInfoProvider::class.java -> AndroidDeviceInfoProvider(graph.context, graph.get())
        PromotionsRepository::class.java -> PromotionsRepositoryImpl(graph.api())
        inventory.InventoryRepository::class.java -> InventoryRepositoryImpl(graph.api())
        CalculatorRepository::class.java -> DefaultRepository(LocalDataSource(graph.get(), graph.get()), graph.get())
        else -> null
    }

    override fun inject(fragment: androidx.fragment.app.Fragment, graph: Graph): Boolean = when (fragment) {
        is ProductDetailsFragment -> {
            fragment.sessionManager = graph.get()
            fragment.sendAuthEventUseCase = graph.get()
            fragment.appManager = graph.get()
            fragment.langRes = graph.get()
            fragment.copyTextUseCase = kz.lanvotia.mobile.screens.productDetails.CopyTextUseCase()
            fragment.getHeadersUseCase = graph.get()
            fragment.smartReviewAnalytics = SmartReviewAnalytics(graph.get())
            true
        }
        is FeedbackBottomSheetFragment -> {
            fragment.smartReviewAnalytics = SmartReviewAnalytics(graph.get())
            true
        }
        else -> false
    }

    override fun viewModels() = mapOf(
        ProductDetailsViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            val city = graph.get<CityDataStoreHolder>()
            val analytics = graph.get<AppAnalytics>()
            val orders = GetOrdersUseCase(city, graph.get<CartManager>(), graph.get<DeviceInfoProvider>())
            ProductDetailsViewModel(
                graph.get<CalculatorRepository>(),
                GetPreOrderCartContentUseCase(graph.get(), city),
                AddToWishlistUseCase(graph.get(), analytics, city),
                DeleteFromWishlistUseCase(graph.get(), analytics, city),
                graph.get<DeviceInfoProvider>(),
                additionalProductDetails(graph),
                AppPreferences(graph.context),
                graph.get<StringResources>(),
                ApproximateDeliveryDateUseCase(city, graph.get<inventory.InventoryRepository>()),
                CompareListUseCase(graph.get<ProductsToCompareRepository>()),
                graph.context,
                graph.get<SessionManager>(),
                graph.get<CityDataStoreWrapper>(),
                AnalyticsTracker(analytics),
                graph.get<PromotionsRepository>(),
                graph.get(),
                TechnoServiceSource(graph.get()),
                graph.get<SnackBarController>(),
                DeletePromotionInDetailInteractor(CartRepositoryWrapper(graph.get()), graph.get<CartManager>(), orders),
                UpdateSelectedSetsInDetailInteractor(graph.get<CartManager>(), orders),
                TechnoServiceOpenAnalyticsUseCase(analytics),
                InstructionUseCase(graph.get<ProductRepository>()),
                AlgoliaClickAnalytics(analytics),
                SelectItemAnalytics(analytics),
                TradeInPdpAnalyticsUseCase(analytics),
                MoshiJsonSerializer(graph.get()),
                graph.get<CartManager>(),
                orders,
            )
        },
        CompareProductsViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            val city = graph.get<CityDataStoreHolder>()
            val analytics = graph.get<AppAnalytics>()
            val combine = CombineProductDetailsUseCase(
                graph.get<ProductsToCompareRepository>(),
                graph.get(),
                graph.get(),
                city,
                SimpleProductDetailsUseCase(GetProductDetailsUseCase(graph.get<ProductRepository>()), graph.get(), graph.context),
            )
            CompareProductsViewModel(
                CompareListUseCase(graph.get<ProductsToCompareRepository>()),
                combine,
                AddToWishlistUseCase(graph.get(), analytics, city),
                DeleteFromWishlistUseCase(graph.get(), analytics, city),
                graph.get<DeviceInfoProvider>(),
                city,
                GetPreOrderCartContentUseCase(graph.get(), city),
                OnlyDifferencesUseCase(combine),
                graph.get<CityDataStoreWrapper>(),
                graph.get<CalculatorRepository>(),
                graph.get<SessionManager>(),
            )
        },
        MapInventoryViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            MapInventoryViewModel(DeliveryFlowDependencies(graph.get(), graph.api<MobileApi>(), graph.get()), graph.get())
        },
        PDPCarouselViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            PDPCarouselViewModel(GetProductDetailsUseCase(graph.get<ProductRepository>()), graph.get<CityDataStoreHolder>(), graph.get<SessionManager>())
        },
        ChoosePromotionViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            val orders = GetOrdersUseCase(graph.get<CityDataStoreHolder>(), graph.get<CartManager>(), graph.get<DeviceInfoProvider>())
            ChoosePromotionViewModel(
                analytics.Analytics(graph.get<AppAnalytics>()),
                PromotionsInDetailsInteractor(
                    AddPromotionToCartUseCase(graph.get(), graph.get(), orders),
                    UpdatePromotionInCartUseCase(graph.get(), graph.get(), orders),
                    graph.get(),
                    orders,
                    graph.get<CartManager>(),
                ),
                graph.get<SnackBarController>(),
            )
        },
        PromotionViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            PromotionViewModel(
                GetProductPromotionsUseCase(graph.get<PromotionsRepository>(), graph.get<CityDataStoreHolder>(), graph.get<inventory.InventoryRepository>()),
                graph.get<CityDataStoreWrapper>(),
                graph.get<PromotionsRepository>(),
            )
        },
        AboutProductWebViewViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            AboutProductWebViewViewModel(graph.get<SessionManager>())
        },
        PreorderViewModel::class.java to { _: Graph, handle: androidx.lifecycle.SavedStateHandle ->
            PreorderViewModel(handle)
        },
        ProductsViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            ProductsViewModel(GetPreOrderProductDetailsUseCase(graph.get()))
        },
        FeedbackViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            val api = graph.get<FeedbackApi>()
            val store = graph.get<DataStoreProvider>()
            FeedbackViewModel(
                FeedbacksFetcher(api),
                FeedbacksCleanupUseCase(api),
                FeedbacksRepositoryHolder(api),
                FeedbackSubmitUseCase(api, store),
                FeedbacksSyncUseCase(api),
                FeedbacksLoadUseCase(api),
                CreateFeedbackUseCase(api),
                FeedbackDataStoreHolder(store),
                FeedbackRepositoryHolder(api),
                graph.get<SessionManager>(),
                graph.get<AppSettingsStore>(),
                graph.context,
            )
        },
        SubscriptionDialogViewModel::class.java to { graph: Graph, _: androidx.lifecycle.SavedStateHandle ->
            val strings = graph.get<StringResources>()
            val repository = graph.get<SubscriptionRepository>()
            SubscriptionDialogViewModel(
                SubscriptionToPriceFallUseCase(repository, strings),
                SubscriptionToProductAvailabilityUseCase(repository, strings),
                GetProfileUseCase(graph.get<ProfileRepository>(), graph.get<SessionManager>()),
                graph.get<SnackBarController>(),
                strings,
            )
        },
    )

    /** The product page's details loader (one for each page: it keeps the page's current product). */
    fun additionalProductDetails(graph: Graph): GetAdditionalProductDetailsUseCase {
        val city = graph.get<CityDataStoreHolder>()
        val analytics = graph.get<AppAnalytics>()
        return GetAdditionalProductDetailsUseCase(
            GetProductDetailsUseCase(graph.get<ProductRepository>()),
            graph.get(),
            graph.get(),
            graph.get<ProductsToCompareRepository>(),
            FeedbacksFetcher(graph.get<FeedbackApi>()),
            RecommendedProductCategoriesUseCase(graph.get()),
            GetAvailabilityInventoryUseCase(graph.get()),
            GetInventoryUseCase(graph.get<ProductRepository>(), city),
            RecommendationOutOfStockUseCase(graph.get(), graph.get<CityDataSource>()),
            graph.get(),
            graph.get<SessionManager>(),
            graph.get<CityDataStoreWrapper>(),
            GetProductPromotionsUseCase(graph.get<PromotionsRepository>(), city, graph.get<inventory.InventoryRepository>()),
            ProductAnalyticsTracker(analytics, ProductIsAirbaFreshUseCase()),
            ShouldShowBannerInPDPUseCase(graph.get<SessionManager>()),
            MarketingBannerUseCase(graph.api()),
        )
    }
}
