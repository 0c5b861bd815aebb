package app.di4.parts

import kz.lanvotia.mobile.domain.GetBrokerLogoWithAgreementUseCase
import kz.lanvotia.mobile.domain.GetAgreementUseCase
import domain.operations.BrokerUseCase
import address.AddressCreateUseCase
import analytics2.DeliveryAnalytics
import app.cart.CartMerchantCallbacks
import app.city.CityRepositoryHolder
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.cart.api.BonusProfileApi
import app.cart.api.BonusVerifyApi
import app.cart2.GetCartContentUseCase
import app.checkout.agreement.AgreementApi
import app.city.CityDataStoreHolder
import app.orders.data.OrderDetailsCacheHolder
import app.orders.data.OrderListRepositoryHolder
import app.orders.data.RepositoryHolder
import app.remote.AccountApi
import app.remote.OrderApi
import bonus.GetBonusesUseCase
import cart.CartRepositoryHolder
import cart.CheckoutCart
import cart.CheckoutRepositoryHolder
import delivery.SplitDeliveryAnalytics
import kz.lanvotia.manager.PdfDownloader
import kz.lanvotia.mobile.analytics.AppInstanceIdProvider
import kz.lanvotia.mobile.data.repository.OrderDetailsRepositoryImpl
import kz.lanvotia.mobile.data.repository.OrderListRepositoryImpl
import kz.lanvotia.cart.data.repositories.BonusesRepositoryImpl
import kz.lanvotia.checkout.domain.usecases.CheckoutManagerImpl
import kz.lanvotia.checkout.domain.usecases.GetCustomerUseCase
import kz.lanvotia.checkout.domain.usecases.GetPaymentMethodsUseCase
import kz.lanvotia.checkoutv2.googlepay.GooglePayViewModel
import kz.lanvotia.checkoutv2.ui.onepage.payment.CheckoutElneDorViewModel
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.calculator.CheckoutElneDorCalculatorViewModel
import app.shop.AirbaRepositoryHolder
import kz.lanvotia.mobile.screens.checkout.elneDor.loader.CheckoutElneDorLoaderFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.loader.CheckoutElneDorLoaderViewModel
import kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractFragment
import kz.lanvotia.mobile.screens.checkout.elneDor.signContract.CheckoutElneDorSignContractViewModel
import verification.BioVerificationResultUseCase
import verification.VerifyBioDataUseCase
import kz.lanvotia.checkoutv2.ui.onepage.payment.CheckoutPaymentViewModel
import kz.lanvotia.mobile.domain.CreateOrderUseCase
import kz.lanvotia.mobile.model.data.local.LocalDataSource
import kz.lanvotia.mobile.repositories.ConfigsRepositoryImpl
import network2.SafeguardOrderApi
import service.OrderService
import app.di4.Graph
import app.di4.PartGraph
import app.di4.api
import app.di4.get
import com.example.data.repository.AddressRepositoryImpl
import com.example.domain.usecase.AddressesUseCase
import com.squareup.moshi.Moshi
import delivery.DeliveryRepository
import app.delivery2.InstallationCalendarRepository
import h80.InstallationCalendarApi
import kz.lanvotia.mobile.screens.delivery.data.repository.InstallationCalendarRepositoryImpl
import deliveryapi.DeliveryApi
import app.network.api.MobileApi
import kz.lanvotia.mobile.screens.delivery.data.repository.DeliveryRepositoryImpl
import merchant.GetMerchantTypeUseCase
import usecase.ProductIsAirbaFreshUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.data.repositories.CheckoutRepositoryImpl
import kz.lanvotia.mobile.screens.checkout.profile.payment.PaymentWebViewFragment
import kz.lanvotia.mobile.screens.checkout.profile.payment.PaymentWebViewViewModel
import kz.lanvotia.mobile.screens.delivery.data.repository.ReceiversRepositoryImpl
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutDeliveryViewModel
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutMapStoreFragment
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryAddressViewModel
import kz.lanvotia.mobile.screens.delivery.ui.address.CheckoutDeliveryCreateAddressFragment
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.mobile.screens.delivery.ui.receiver.CheckoutReceiverViewModel
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import kz.lanvotia.models.JSONObjectAdapter
import network.MoshiJsonSerializer
import network.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import repository.AddressRepository
import repository.BonusesRepository
import repository.ReceiversRepository
import result.HostUtils
import retrofit2.Retrofit
import service.CheckoutService
import usecases.CreateReceiverUseCase
import usecases.DeleteReceiverUseCase
import usecases.EditReceiverUseCase
import addressusecases.DeleteAddressUseCase
import addressusecases.EditAddressUseCase
import app.checkout4.CheckoutFactory
import app.profile.holder.GetCardsUseCase
import app.profile.holder.PolygonUtils
import app.shop.CartContentUpdater
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageDeliveryDelegate
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageDeliveryDelegateImpl
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePagePromotionsDelegateImpl
import app.cart2.CheckStockUseCase
import app.marketing.api.MarketingApi
import kz.lanvotia.domain.usecases.marketingunit.LockGiftPromocodeUseCase
import kz.lanvotia.domain.usecases.marketingunit.LockPromocodeUseCase
import kz.lanvotia.marketingunits.domain.usecase.GetSavedPromoCodesUseCase
import m10.AddMarketingUnitToCartUseCase
import m10.ResetMarketingUnitFromCartUseCase
import kz.lanvotia.mobile.domain.delivery.GetExpressDeliveryGeoUseCase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.checkout.profile.map.CheckoutCourierMapActivityViewModel
import delivery.BuildBoundaryPolygonsUseCase
import polygon.CheckAddressInPolygonUseCase
import app.location.PresetCoordinates
import kz.lanvotia.mobile.screens.delivery.domain.useCase.DeliveryOptionsUseCase
import kz.lanvotia.mobile.screens.delivery.domain.useCase.DeliveryTypeUseCase
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import kz.lanvotia.profile.domain.usecases.GetAddressGeoUseCase
import maps.GeocoderMapsRepository
import maps.MapsRepository
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.checkout.di.CheckoutComponent
import app.di4.PartGraphs
import javax.inject.Provider
import pridelia.CheckoutViewModel
import app.analytics7.OnboardingAnalytics
import domain.usecase.GetUserKindUseCase
import kz.lanvotia.auth.domain.analytics.SignUpAnalytics
import kz.lanvotia.auth.domain.usecases.FullLoginPathUseCase
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutFragment
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageTradeInDelegateImpl
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageUserDelegateImpl
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.domain.usecases.cart.airba_fresh.GetAirbaFreshOrdersUseCase
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import profileanalytics.UserProfileFilledAnalytics
import app.shop.RecommendedUseCaseHolder
import kz.lanvotia.mobile.domain.usecase.PayOrderUseCase
import kz.lanvotia.mobile.screens.checkout.successpage.SuccessPageFragment
import kz.lanvotia.mobile.screens.checkout.successpage.SuccessPageViewModel
import kz.lanvotia.mobile.screens.checkout.profile.CheckoutResultFragment
import kz.lanvotia.mobile.screens.checkout.profile.viewmodels.CheckoutActivityViewModel
import cancelorder.ShowCancelOrderButtonUseCase
import orderlink.GetOrderLinkUseCase

/**
 * The checkout part's share of the app's graph (GRAPH.md): the checkout service and the checkout
 * repository (checked order, placing it, payment methods, merchant, agreements); the saved
 * addresses at checkout (AddressesApi) and the address step's view model; the receivers at checkout
 * (LoyaltyApi) and the receiver step's view model; the payment web page; the pickup map's view model
 * and the delivery steps' analytics (DeliveryAnalytics); delivery of the cart in the
 * user's city (DeliveryRepository: options, pickup stores and points, slots, zones); the dates the
 * cart's services can't be installed on (InstallationCalendarRepository); placing the order
 * (CreateOrderUseCase) and the orders it reads back (AccountApi: one order; OrderApi: the list);
 * the checkout's state for the cart (CheckoutCart: shipping, receiver, promotions, payment methods)
 * with the user's bonuses, and the payment step's view model that places the order; the one-page
 * checkout's installments view model (the user's active installment applications) and its Google Pay
 * view model (readiness, the payment sheet's request with the store's merchant); the one-page
 * checkout's delivery step (OnePageDeliveryDelegate, made as CheckoutComponentImpl makes it) and the
 * geocoder its new addresses are placed by (MapsRepository, on the platform's Geocoder); the one-page
 * checkout's promotions (OnePagePromotionsDelegateImpl: the cart's promotion rows, promo codes and
 * gift cards locked at the marketing API and put into the cart, or reset); the one-page checkout's
 * page (OnePageCheckoutViewModel: the cart at checkout, its total, the customer, trade-in and
 * delivery blocks, each page with a delivery delegate of its own); the checkout screens' host
 * (CheckoutMainFragment: its component and view model, CheckoutViewModel); the order's success page
 * (SuccessPageViewModel: the order, read again while it waits for its payment, and its payment).
 */
object CheckoutGraph : PartGraph {

    override fun provide(type: Class<*>, graph: Graph): Any? = when (type) {
        CheckoutService::class.java -> checkoutService(graph)
        AgreementApi::class.java -> CheckoutRepositoryImpl(graph.get(), graph.get(), graph.get())
        AddressRepository::class.java -> AddressRepositoryImpl(graph.get())
        AddressesUseCase::class.java -> AddressesUseCase(graph.get())
        AddressCreateUseCase::class.java -> AddressCreateUseCase(graph.get())
        ReceiversRepository::class.java -> ReceiversRepositoryImpl(graph.get())
        CartMerchantCallbacks::class.java -> DeliveryAnalytics(graph.get())
        ReceiversUseCase::class.java -> ReceiversUseCase(graph.get(), graph.get(), CreateReceiverUseCase(graph.get()))
        DeliveryRepository::class.java ->
            DeliveryRepositoryImpl(graph.api<DeliveryApi>(), graph.get(), graph.api<MobileApi>(), GetMerchantTypeUseCase(ProductIsAirbaFreshUseCase()))
        InstallationCalendarRepository::class.java -> InstallationCalendarRepositoryImpl(graph.api<InstallationCalendarApi>(), graph.get())
        AccountApi::class.java -> OrderDetailsRepositoryImpl(
            graph.api<OrderService>(), graph.api<SafeguardOrderApi>(), ConfigsRepositoryImpl(LocalDataSource(graph.get(), graph.get())),
            PdfDownloader, graph.get()
        )
        OrderApi::class.java -> OrderListRepositoryImpl(graph.api())
        CreateOrderUseCase::class.java -> CreateOrderUseCase(
            graph.get(), AppInstanceIdProvider(), graph.get(), CheckoutRepositoryHolder(graph.get()), graph.get(), graph.get(),
            OrderListRepositoryHolder(graph.get()), graph.get(), RepositoryHolder(graph.get()), SplitDeliveryAnalytics(graph.get())
        )
        BonusesRepository::class.java -> BonusesRepositoryImpl(graph.api<BonusVerifyApi>(), graph.api<BonusProfileApi>())
        CheckoutCart::class.java -> CheckoutManagerImpl(
            GetCustomerUseCase(graph.get()), graph.get(),
            GetPaymentMethodsUseCase(graph.get<CityDataStoreHolder>(), graph.get<AgreementApi>(), GetBonusesUseCase(graph.get())),
            GetCartContentUseCase(graph.get())
        )
        MapsRepository::class.java -> GeocoderMapsRepository(graph.context)
        OnePageDeliveryDelegate::class.java -> onePageDeliveryDelegate(graph)
        OnePagePromotionsDelegateImpl::class.java -> onePagePromotionsDelegate(graph)
        else -> null
    }

    override fun viewModels() = mapOf<Class<out ViewModel>, (Graph, SavedStateHandle) -> ViewModel>(
        CheckoutDeliveryAddressViewModel::class.java to { g, _ -> CheckoutDeliveryAddressViewModel(g.get(), g.get(), g.get()) },
        PaymentWebViewViewModel::class.java to { g, _ -> PaymentWebViewViewModel(g.get()) },
        CheckoutDeliveryViewModel::class.java to { g, _ ->
            CheckoutDeliveryViewModel(PickupPointsUseCase(g.get(), g.get()), CityRepositoryHolder(g.get()), g.get(), CityDataStoreHolder(g.get()))
        },
        CheckoutReceiverViewModel::class.java to { g, _ ->
            CheckoutReceiverViewModel(g.get(), EditReceiverUseCase(g.get()), DeleteReceiverUseCase(g.get()), CreateReceiverUseCase(g.get()))
        },
        CheckoutPaymentViewModel::class.java to { g, _ ->
            CheckoutPaymentViewModel(g.get(), g.get(), OrderDetailsCacheHolder(g.get()), g.get(), g.get(), g.get(), g.get())
        },
        CheckoutElneDorViewModel::class.java to { g, _ -> CheckoutElneDorViewModel(g.get(), g.get(), g.api()) },
        CheckoutElneDorCalculatorViewModel::class.java to { g, _ -> CheckoutElneDorCalculatorViewModel(g.get(), AirbaRepositoryHolder(g.get())) },
        CheckoutElneDorLoaderViewModel::class.java to { g, _ ->
            CheckoutElneDorLoaderViewModel(g.get(), BioVerificationResultUseCase(g.get()), VerifyBioDataUseCase(g.get()), g.get())
        },
        CheckoutElneDorSignContractViewModel::class.java to { g, _ -> CheckoutElneDorSignContractViewModel(g.get()) },
        GooglePayViewModel::class.java to { g, _ ->
            GooglePayViewModel(g.context.applicationContext as Application, CartRepositoryHolder(g.get()), g.get())
        },
        CheckoutViewModel::class.java to { g, _ -> CheckoutViewModel(g.get(), g.get()) },
        CheckoutCourierMapActivityViewModel::class.java to { g, _ ->
            CheckoutCourierMapActivityViewModel(
                GetSelectedCityUseCase(g.get(), g.get()), BuildBoundaryPolygonsUseCase(g.get(), CityDataStoreHolder(g.get())), g.get(),
                PresetCoordinates, CheckAddressInPolygonUseCase(), GetExpressDeliveryGeoUseCase(g.get()),
            )
        },
        CheckoutActivityViewModel::class.java to { g, _ ->
            CheckoutActivityViewModel(g.context, g.get(), g.get(), g.get(), g.get(), g.get(), g.get())
        },
        SuccessPageViewModel::class.java to { g, _ ->
            SuccessPageViewModel(
                OrderDetailsCacheHolder(g.get()), ProductGraph.additionalProductDetails(g), RecommendedUseCaseHolder(g.get()), g.get(), g.get(),
                GetOrderLinkUseCase(), PayOrderUseCase(RepositoryHolder(g.get()), g.get(), g.get()), g.context.resources,
            )
        },
        OnePageCheckoutViewModel::class.java to { g, _ ->
            OnePageCheckoutViewModel(
                GetOrdersUseCase(CityDataStoreHolder(g.get()), g.get(), g.get()), GetAirbaFreshOrdersUseCase(CityDataStoreHolder(g.get()), g.get()),
                g.get(), g.get(),
                OnePageUserDelegateImpl(
                    GetProfileUseCase(g.get(), g.get()), UserProfileFilledAnalytics(g.get()), g.get(), g.get(), g.get(),
                    FullLoginPathUseCase(g.get(), g.get(), SignUpAnalytics(g.get()), OnboardingAnalytics(g.get())), g.get(), GetUserKindUseCase(g.get()),
                ),
                OnePageTradeInDelegateImpl(g.get()), onePageDeliveryDelegate(g), g.context.resources,
                onePagePromotionsDelegate(g), g.get(), GetBrokerLogoWithAgreementUseCase(GetAgreementUseCase(g.get()), BrokerUseCase(g.get())),
                GetCardsUseCase(g.get()),
            )
        },
    )

    override fun inject(fragment: Fragment, graph: Graph): Boolean = when (fragment) {
        is PaymentWebViewFragment -> { fragment.appManager = graph.get(); true }
        is CheckoutDeliveryCreateAddressFragment -> { fragment.deliveryAnalytics = graph.get(); true }
        is CheckoutMapStoreFragment -> { fragment.deliveryAnalytics = graph.get<CartMerchantCallbacks>() as DeliveryAnalytics; true }
        is CheckoutElneDorCalculatorFragment -> { fragment.sessionManager = graph.get(); true }
        is CheckoutElneDorLoaderFragment -> { fragment.sessionManager = graph.get(); true }
        is CheckoutElneDorSignContractFragment -> { fragment.sessionManager = graph.get(); true }
        is SuccessPageFragment -> { fragment.languageResources = graph.get(); fragment.sessionManager = graph.get(); true }
        is CheckoutResultFragment -> {
            fragment.sessionManager = graph.get()
            fragment.showCancelOrderButtonUseCase = ShowCancelOrderButtonUseCase(ProductIsAirbaFreshUseCase())
            true
        }
        else -> false
    }

    /**
     * CheckoutMainFragment's component: its factory makes the parts' view models from the app's graph
     * and the screen's saved state.
     */
    fun component(graph: Graph): CheckoutComponent = object : CheckoutComponent {
        override val viewModelFactoryProvider = Provider<ViewModelProvider.Factory> {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    modelClass.cast(PartGraphs.viewModels.getValue(modelClass)(graph, extras.createSavedStateHandle()))!!
            }
        }

        override fun inject(fragment: OnePageCheckoutFragment) {
            fragment.viewModelFactory = viewModelFactoryProvider.get()
            fragment.deliveryAnalytics = graph.get<CartMerchantCallbacks>() as DeliveryAnalytics
        }
    }

    /** The one-page checkout's delivery step, made as CheckoutComponentImpl makes it: one for each page. */
    private fun onePageDeliveryDelegate(graph: Graph) = OnePageDeliveryDelegateImpl(
        ProductIsAirbaFreshUseCase(), PickupPointsUseCase(graph.get(), graph.get()), graph.get(), graph.get(),
        graph.get(), EditAddressUseCase(graph.get()), DeleteAddressUseCase(graph.get()),
        DeliveryOptionsUseCase(graph.get(), DeliveryTypeUseCase()), graph.get(),
        AddAddressUseCase(graph.get(), GetAddressGeoUseCase(graph.get())),
        CheckoutFactory(graph.get(), graph.get()), null, CartContentUpdater(graph.get()), graph.get(),
        CityDataStoreHolder(graph.get()), GetSelectedCityUseCase(graph.get(), graph.get()), graph.get(), graph.get(),
        PolygonUtils, graph.get(), GetExpressDeliveryGeoUseCase(graph.get()), graph.get(), graph.get(),
        graph.get<CartMerchantCallbacks>(), graph.get(), graph.get(), graph.get(), graph.context,
    )

    /** The one-page checkout's promotions, made as CheckoutComponentImpl makes them: one for each page. */
    private fun onePagePromotionsDelegate(graph: Graph) = OnePagePromotionsDelegateImpl(
        graph.get(), graph.get(), graph.get(), CheckStockUseCase(graph.get()), GetCartContentUseCase(graph.get()),
        LockPromocodeUseCase(graph.get(), graph.get(), graph.api<MarketingApi>(), graph.get(), CityDataStoreHolder(graph.get())),
        LockGiftPromocodeUseCase(graph.get(), graph.get(), graph.api<MarketingApi>(), graph.get(), CityDataStoreHolder(graph.get())),
        AddMarketingUnitToCartUseCase(graph.get()), graph.get(), CityDataStoreHolder(graph.get()),
        ResetMarketingUnitFromCartUseCase(graph.get()), GetSavedPromoCodesUseCase(graph.get(), graph.get()),
    )

    /**
     * The checked order travels as a raw JSON object, so this client reads and writes it with
     * JSONObjectAdapter added to the app's Moshi; otherwise it is built as the graph's clients are.
     */
    private fun checkoutService(graph: Graph): CheckoutService {
        val serializer = MoshiJsonSerializer(graph.get<Moshi>().newBuilder().add(JSONObjectAdapter).build())
        return Retrofit.Builder()
            .baseUrl(HostUtils.apiHost(graph.get<SessionManager>().getEnvironment()))
            .addCallAdapterFactory(ResultCallAdapterFactory(serializer))
            .addConverterFactory(serializer.createConverterFactory())
            .client(graph.get<OkHttpClient>())
            .build()
            .create(CheckoutService::class.java)
    }
}
