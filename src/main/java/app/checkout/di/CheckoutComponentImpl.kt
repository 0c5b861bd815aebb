package app.checkout.di

import a40.c_2
import addressapi.AddressApi
import addresscreate.AddressCreateUseCase
import addressdata.AddressRepository
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.room.RoomDatabase
import authapi.AuthApi
import authapi.GlobalAuthApi
import authapi.RefreshApi
import authrepo.AuthServicePlaceholder
import brokeranalytics.OnlineBrokerAnalytics
import brokerapi.CartBrokerApiPlaceholder
import brokerlogo.BrokerLogoUseCase
import app.cart2.GetCartContentUseCase
import cartcontent.GetCartSummaryUseCase
import cartpromo.CartPromoRepository
import cartpromo.CartPromoSource
import cartupdate.CartContentUpdaterPlaceholder
import cg0.t_2
import cg0.w_2
import checkoutanalytics.BeginCheckoutAnalytics
import checkoutapi.CheckoutService
import checkoutapi.DeliveryApi
import checkoutbubble.CheckoutViewModel
import checkoutmanager.CheckoutManager
import checkoutmanager.GooglePayUseCase
import checkoutrepo.CheckoutRepository
import cityapi.CityApiPlaceholder
import city.data.dao.CityDao
import cityrepo.CityRepository
import cityusecases.GetCityCodeUseCase
import cityusecases.GetCityUseCase
import com.example.data.repository.AddressRepositoryImpl
import com.example.domain.usecase.AddressesUseCase
import com.google.common.collect.ImmutableMap
import component.AppComponent
import component.MultiViewModelFactory
import valberex.CreditTracker
import datasync.DataSyncerPlaceholder
import delivery.DeliveryRepository
import delivery.InstallationCalendarRepository
import deliveryaddress.AddressFormMapper
import deliveryaddress.CheckoutAddressUseCase
import deliveryanalytics.DeliveryAnalyticsPlaceholder
import deliveryapi.InstallationCalendarApi
import deliveryapi.ReceiversApi
import analytics2.DeliveryAnalytics
import deliverytype.DeliveryRepositoryWrapper
import deliverytype.DeliveryTypeUseCase
import deliveryusecases.DeliveryDateFormatter
import deliveryusecases.GetDeliveryMethodsUseCase
import deliveryusecases.GetInstallationDatesUseCase
import freshbroker.AirbaFreshBrokerHandler
import freshbroker.AirbaFreshBrokerHandlerImpl
import result.HostUtils
import java.util.concurrent.TimeUnit
import kz.lanvotia.auth.data.repositories.AuthRepositoryImpl
import kz.lanvotia.auth.domain.analytics.SignUpAnalytics
import kz.lanvotia.auth.domain.usecases.FullLoginPathUseCase
import kz.lanvotia.broker.data.repository.BrokerRepositoryImpl2
import kz.lanvotia.checkout.domain.usecases.CheckoutManagerImpl
import kz.lanvotia.checkout.domain.usecases.GetCustomerUseCase
import kz.lanvotia.checkout.domain.usecases.GetPaymentMethodsUseCase
import kz.lanvotia.checkoutv2.googlepay.GooglePayViewModel
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageDeliveryDelegateImpl
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePagePromotionsDelegateImpl
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageTradeInDelegateImpl
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageUserDelegateImpl
import kz.lanvotia.checkoutv2.ui.onepage.payment.CheckoutPaymentViewModel
import kz.lanvotia.checkoutv2.ui.onepage.payment.CheckoutElneDorViewModel
import kz.lanvotia.data.repositories.CheckoutRepositoryImpl
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.domain.usecases.cart.airba_fresh.GetAirbaFreshOrdersUseCase
import kz.lanvotia.domain.usecases.marketingunit.LockGiftPromocodeUseCase
import kz.lanvotia.domain.usecases.marketingunit.LockPromocodeUseCase
import kz.lanvotia.maps.data.YandexMapsRepositoryImpl
import kz.lanvotia.marketingunits.data.datastore.PromoCodeDataStoreImpl
import kz.lanvotia.marketingunits.data.repository.MarketingRepositoryImpl
import kz.lanvotia.marketingunits.domain.usecase.GetSavedPromoCodesUseCase
import kz.lanvotia.mobile.domain.GetAgreementUseCase
import kz.lanvotia.mobile.domain.GetBrokerLogoWithAgreementUseCase
import kz.lanvotia.mobile.domain.SignBrokerAgreementUseCase
import kz.lanvotia.mobile.domain.UpdateReesProfileUseCase
import kz.lanvotia.mobile.domain.delivery.GetExpressDeliveryGeoUseCase
import kz.lanvotia.mobile.feature.city.data.repository.CityRepositoryImpl
import kz.lanvotia.mobile.feature.city.data.room.database.CityDatabase
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.data.repository.DeliveryRepositoryImpl
import kz.lanvotia.mobile.screens.delivery.data.repository.InstallationCalendarRepositoryImpl
import kz.lanvotia.mobile.screens.delivery.data.repository.ReceiversRepositoryImpl
import kz.lanvotia.mobile.screens.delivery.domain.useCase.DeliveryOptionsUseCase
import kz.lanvotia.mobile.screens.delivery.domain.useCase.PickupPointsUseCase
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import kz.lanvotia.profile.domain.usecases.GetAddressGeoUseCase
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.profile.domain.usecases.receiver.ReceiversUseCase
import loginanalytics.LoginAnalytics
import mainapi.StoreApiService
import maps.MapsRepository
import marketing.MarketingRepository
import marketingapi.MarketingApi
import merchant.GetMerchantTypeUseCase
import merchant.ProductIsAirbaFreshUseCase
import mh0.x_2
import network.ApiBuilder
import network.ResultCallAdapterFactory
import nr.a_2
import nr.d_2
import orderdetails.OrderDetailsCacheHolderPlaceholder
import paymentmethods.PaymentMethodsAdapter
import profiledata.ReceiversRepository
import profileanalytics.UserProfileFilledAnalytics
import profileusecases.GetDefaultAddressUseCase
import profileusecases.GetSavedAddressesUseCase
import profileusecases.GetUserInfoUseCase
import profileusecases.UpdateUserInfoUseCase
import profileusecases.ValidateAddressUseCase
import promocodes.PromoCodeDataStore
import receiver.CreateReceiverUseCase
import savepromo.SavePromoCodeUseCase
import userkind.GetUserKindUseCase

/**
 * Builds the checkout graph on top of [dependencies]; every binding is produced by a
 * SwitchingProvider whose id must match a branch in SwitchingProvider.get, and an unmatched id
 * throws AssertionError.
 */
class CheckoutComponentImpl(
    @JvmField val dependencies: AppComponent,
    @JvmField val context: Context,
) : CheckoutComponent {

    /**
     * The view-model providers (ids 1, 2, 32, 33, 34) are stored bare, while every other provider
     * here is wrapped with a_2.b. Keep that split when adding a binding of either kind.
     */
    @JvmField val checkoutViewModelProvider: d_2<CheckoutViewModel> = SwitchingProvider(this, 1)
    /**
     * Creating a SwitchingProvider only stores the component and the id and calls nothing, so
     * these fields can be declared in any order even though their ids cross-reference each other.
     */
    @JvmField val freshBrokerHandlerProvider: d_2<AirbaFreshBrokerHandler> = a_2.b(SwitchingProvider(this, 3))
    @JvmField val checkoutServiceProvider: d_2<CheckoutService> = a_2.b(SwitchingProvider(this, 6))
    @JvmField val checkoutRepositoryProvider: d_2<CheckoutRepository> = a_2.b(SwitchingProvider(this, 5))
    /**
     * Id 4 asks for id 5 (checkoutRepositoryProvider), which asks for id 6. The chain resolves
     * only when get is called, after all fields are assigned.
     */
    @JvmField val checkoutManagerProvider: d_2<CheckoutManager> = a_2.b(SwitchingProvider(this, 4))
    @JvmField val brokerApiProvider: d_2<CartBrokerApiPlaceholder> = a_2.b(SwitchingProvider(this, 8))
    @JvmField val dataSyncerProvider: d_2<DataSyncerPlaceholder> = a_2.b(SwitchingProvider(this, 7))
    @JvmField val onlineBrokerAnalyticsProvider: d_2<OnlineBrokerAnalytics> = a_2.b(SwitchingProvider(this, 9))
    @JvmField val authApiProvider: d_2<AuthApi> = a_2.b(SwitchingProvider(this, 11))
    @JvmField val globalAuthApiProvider: d_2<GlobalAuthApi> = a_2.b(SwitchingProvider(this, 12))
    @JvmField val refreshApiProvider: d_2<RefreshApi> = a_2.b(SwitchingProvider(this, 13))
    @JvmField val cityApiProvider: d_2<CityApiPlaceholder> = a_2.b(SwitchingProvider(this, 15))
    @JvmField val cityDaoProvider: d_2<CityDao> = a_2.b(SwitchingProvider(this, 16))
    /**
     * Id 14 pulls ids 15 and 16, so the city repository depends on both the network city API and
     * the local Room DAO.
     */
    @JvmField val cityRepositoryProvider: d_2<CityRepository> = a_2.b(SwitchingProvider(this, 14))
    /**
     * Id 10 pulls ids 11, 12, 13 and 14. Renumbering any of them means updating both the field and
     * the branch in get.
     */
    @JvmField val authServiceProvider: d_2<AuthServicePlaceholder> = a_2.b(SwitchingProvider(this, 10))
    @JvmField val deliveryApiProvider: d_2<DeliveryApi> = a_2.b(SwitchingProvider(this, 18))
    @JvmField val storeApiServiceProvider: d_2<StoreApiService> = a_2.b(SwitchingProvider(this, 19))
    @JvmField val deliveryRepositoryProvider: d_2<DeliveryRepository> = a_2.b(SwitchingProvider(this, 17))
    @JvmField val addressApiProvider: d_2<AddressApi> = a_2.b(SwitchingProvider(this, 21))
    @JvmField val addressRepositoryProvider: d_2<AddressRepository> = a_2.b(SwitchingProvider(this, 20))
    @JvmField val mapsRepositoryProvider: d_2<MapsRepository> = a_2.b(SwitchingProvider(this, 22))
    @JvmField val installationCalendarApiProvider: d_2<InstallationCalendarApi> = a_2.b(SwitchingProvider(this, 24))
    @JvmField val installationCalendarRepositoryProvider: d_2<InstallationCalendarRepository> =
        a_2.b(SwitchingProvider(this, 23))
    @JvmField val receiversApiProvider: d_2<ReceiversApi> = a_2.b(SwitchingProvider(this, 26))
    @JvmField val receiversRepositoryProvider: d_2<ReceiversRepository> = a_2.b(SwitchingProvider(this, 25))
    @JvmField val deliveryAnalyticsProvider: d_2<DeliveryAnalytics> = a_2.b(SwitchingProvider(this, 27))
    @JvmField val marketingApiProvider: d_2<MarketingApi> = a_2.b(SwitchingProvider(this, 29))
    /**
     * Id 31 returns the constructor's context as is, not its applicationContext. Id 16 is the
     * branch that switches to applicationContext.
     */
    @JvmField val contextProvider: d_2<Context> = a_2.b(SwitchingProvider(this, 31))
    @JvmField val promoCodeDataStoreProvider: d_2<PromoCodeDataStore> = a_2.b(SwitchingProvider(this, 30))
    @JvmField val marketingRepositoryProvider: d_2<MarketingRepository> = a_2.b(SwitchingProvider(this, 28))
    @JvmField val onePageCheckoutViewModelProvider: d_2<OnePageCheckoutViewModel> = SwitchingProvider(this, 2)
    @JvmField val checkoutPaymentViewModelProvider: d_2<CheckoutPaymentViewModel> = SwitchingProvider(this, 32)
    @JvmField val checkoutElneDorViewModelProvider: d_2<CheckoutElneDorViewModel> =
        SwitchingProvider(this, 33)
    @JvmField val googlePayViewModelProvider: d_2<GooglePayViewModel> = SwitchingProvider(this, 34)
    /**
     * Declared last and built from viewModelProviders, which reads the five view-model provider
     * fields. Those fields are already assigned by the time get can run.
     */
    @JvmField val viewModelFactoryProvider: d_2<ViewModelProvider.Factory> = a_2.b(SwitchingProvider(this, 0))

    /**
     * Returns a new GetCityCodeUseCase on every call. Callers such as onePagePromotionsDelegate
     * therefore hold distinct instances over the same city data store.
     */
    fun getCityCodeUseCase(): GetCityCodeUseCase {
        val cityDataStore = dependencies.cityDataStore()
        c_2.p(cityDataStore)
        return GetCityCodeUseCase(cityDataStore)
    }

    /**
     * Returns a new GetProfileUseCase per call, built from the profile repository and session
     * manager of [dependencies].
     */
    fun getProfileUseCase(): GetProfileUseCase {
        val dependencies = dependencies
        val profileRepository = dependencies.profileRepository()
        c_2.p(profileRepository)
        val sessionManager = dependencies.sessionManager()
        c_2.p(sessionManager)
        return GetProfileUseCase(profileRepository, sessionManager)
    }

    companion object {

        @JvmStatic
        fun beginCheckoutAnalytics(component: CheckoutComponentImpl): BeginCheckoutAnalytics {
            val dependencies = component.dependencies
            val analytics = dependencies.analytics()
            c_2.p(analytics)
            val userDataStore = dependencies.userDataStore()
            c_2.p(userDataStore)
            val productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
            return BeginCheckoutAnalytics(analytics, userDataStore, productIsAirbaFreshUseCase)
        }

        @JvmStatic
        fun getAirbaFreshOrdersUseCase(component: CheckoutComponentImpl): GetAirbaFreshOrdersUseCase {
            val getCityCodeUseCase = component.getCityCodeUseCase()
            val cartManager = component.dependencies.cartManager()
            c_2.p(cartManager)
            return GetAirbaFreshOrdersUseCase(getCityCodeUseCase, cartManager)
        }

        @JvmStatic
        fun getBrokerLogoWithAgreementUseCase(component: CheckoutComponentImpl): GetBrokerLogoWithAgreementUseCase {
            val brokerRepository = component.dependencies.brokerRepository()
            c_2.p(brokerRepository)
            val getAgreementUseCase = GetAgreementUseCase(brokerRepository)
            val dataSyncer = component.dataSyncerProvider.get()
            val brokerLogoUseCase = BrokerLogoUseCase(dataSyncer)
            return GetBrokerLogoWithAgreementUseCase(getAgreementUseCase, brokerLogoUseCase)
        }

        @JvmStatic
        fun getUserInfoUseCase(component: CheckoutComponentImpl): GetUserInfoUseCase {
            val profileRepository = component.dependencies.profileRepository()
            c_2.p(profileRepository)
            return GetUserInfoUseCase(profileRepository)
        }

        @JvmStatic
        fun viewModelProviders(component: CheckoutComponentImpl): Map<Class<*>, d_2<*>> =
            ImmutableMap.of<Class<*>, d_2<*>>(
                CheckoutViewModel::class.java, component.checkoutViewModelProvider,
                OnePageCheckoutViewModel::class.java, component.onePageCheckoutViewModelProvider,
                CheckoutPaymentViewModel::class.java, component.checkoutPaymentViewModelProvider,
                CheckoutElneDorViewModel::class.java, component.checkoutElneDorViewModelProvider,
                GooglePayViewModel::class.java, component.googlePayViewModelProvider,
            )

        @JvmStatic
        fun onePageDeliveryDelegate(component: CheckoutComponentImpl): OnePageDeliveryDelegateImpl {
            val productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
            // deliveryRepositoryProvider.get() is called here and again for methods, options,
            // express geo and the wrapper. Each consumer fetches it through the provider rather
            // than reusing this local.
            val deliveryRepository = component.deliveryRepositoryProvider.get()
            val cityRepository = component.cityRepositoryProvider.get()
            val pickupPointsUseCase = PickupPointsUseCase(deliveryRepository, cityRepository)
            val addressRepository = component.addressRepositoryProvider.get()
            val addressesUseCase = AddressesUseCase(addressRepository)
            val deliveryRepositoryForMethods = component.deliveryRepositoryProvider.get()
            val getDeliveryMethodsUseCase = GetDeliveryMethodsUseCase(deliveryRepositoryForMethods)
            val dependencies = component.dependencies
            val navigator = dependencies.navigator()
            c_2.p(navigator)
            val profileRepository = dependencies.profileRepository()
            c_2.p(profileRepository)
            val getDefaultAddressUseCase = GetDefaultAddressUseCase(profileRepository)
            // The profile repository is fetched separately for each consumer: default address,
            // saved addresses, the delegate itself and add-address.
            val profileRepositoryForAddresses = dependencies.profileRepository()
            c_2.p(profileRepositoryForAddresses)
            val getSavedAddressesUseCase = GetSavedAddressesUseCase(profileRepositoryForAddresses)
            val deliveryRepositoryForOptions = component.deliveryRepositoryProvider.get()
            val deliveryTypeUseCase = DeliveryTypeUseCase()
            val deliveryOptionsUseCase = DeliveryOptionsUseCase(deliveryRepositoryForOptions, deliveryTypeUseCase)
            val profileRepositoryForDelegate = dependencies.profileRepository()
            c_2.p(profileRepositoryForDelegate)
            val profileRepositoryForAddAddress = dependencies.profileRepository()
            c_2.p(profileRepositoryForAddAddress)
            val mapsRepository = component.mapsRepositoryProvider.get()
            val getAddressGeoUseCase = GetAddressGeoUseCase(mapsRepository)
            // Adding an address geocodes it through GetAddressGeoUseCase, backed by the maps
            // repository from id 22.
            val addAddressUseCase = AddAddressUseCase(profileRepositoryForAddAddress, getAddressGeoUseCase)
            val checkoutRepository = component.checkoutRepositoryProvider.get()
            val checkoutManagerForAddress = component.checkoutManagerProvider.get()
            // Uses both the checkout repository (id 5) and the checkout manager (id 4). Id 4
            // itself also reads id 5.
            val checkoutAddressUseCase = CheckoutAddressUseCase(checkoutRepository, checkoutManagerForAddress)
            val addressRepositoryForCreate = component.addressRepositoryProvider.get()
            AddressCreateUseCase(addressRepositoryForCreate)
            val addressFormMapper = AddressFormMapper()
            val cartRepository = dependencies.cartRepository()
            c_2.p(cartRepository)
            val cartContentUpdater = CartContentUpdaterPlaceholder(cartRepository)
            val installationCalendarRepository = component.installationCalendarRepositoryProvider.get()
            val getInstallationDatesUseCase = GetInstallationDatesUseCase(installationCalendarRepository)
            val getCityCodeUseCase = component.getCityCodeUseCase()
            val cityDataStore = dependencies.cityDataStore()
            c_2.p(cityDataStore)
            val cityRepositoryForSelected = component.cityRepositoryProvider.get()
            // The selected city combines the city data store with the city repository from id 14.
            val getSelectedCityUseCase = GetSelectedCityUseCase(cityDataStore, cityRepositoryForSelected)
            val checkoutManager = component.checkoutManagerProvider.get()
            val editProfileUseCase = dependencies.editProfileUseCase()
            c_2.p(editProfileUseCase)
            val validateAddressUseCase = ValidateAddressUseCase()
            val deliveryDateFormatter = DeliveryDateFormatter()
            val deliveryRepositoryForExpress = component.deliveryRepositoryProvider.get()
            val getExpressDeliveryGeoUseCase = GetExpressDeliveryGeoUseCase(deliveryRepositoryForExpress)
            val languageResources = dependencies.languageResources()
            c_2.p(languageResources)
            val receiversRepository = component.receiversRepositoryProvider.get()
            val getProfileUseCase = component.getProfileUseCase()
            val receiversRepositoryForCreate = component.receiversRepositoryProvider.get()
            val createReceiverUseCase = CreateReceiverUseCase(receiversRepositoryForCreate)
            // The receivers use case needs the profile use case and its own CreateReceiverUseCase
            // over a second fetch of the receivers repository (id 25).
            val receiversUseCase = ReceiversUseCase(receiversRepository, getProfileUseCase, createReceiverUseCase)
            val deliveryAnalytics = component.deliveryAnalyticsProvider.get()
            val cityDataStoreForCity = dependencies.cityDataStore()
            c_2.p(cityDataStoreForCity)
            val getCityUseCase = GetCityUseCase(cityDataStoreForCity)
            val deliveryRepositoryForWrapper = component.deliveryRepositoryProvider.get()
            val deliveryRepositoryWrapper = DeliveryRepositoryWrapper(deliveryRepositoryForWrapper)
            val featureFlags = dependencies.featureFlags()
            c_2.p(featureFlags)
            // Passes the component's constructor context, not the application context.
            val context = component.context
            // The 28 arguments are positional and must follow the constructor order of
            // OnePageDeliveryDelegateImpl.
            return OnePageDeliveryDelegateImpl(
                productIsAirbaFreshUseCase, pickupPointsUseCase, addressesUseCase, getDeliveryMethodsUseCase,
                navigator, getDefaultAddressUseCase, getSavedAddressesUseCase, deliveryOptionsUseCase,
                profileRepositoryForDelegate, addAddressUseCase, checkoutAddressUseCase, addressFormMapper,
                cartContentUpdater, getInstallationDatesUseCase, getCityCodeUseCase, getSelectedCityUseCase,
                checkoutManager, editProfileUseCase, validateAddressUseCase, deliveryDateFormatter,
                getExpressDeliveryGeoUseCase, languageResources, receiversUseCase, deliveryAnalytics,
                getCityUseCase, deliveryRepositoryWrapper, featureFlags, context,
            )
        }

        @JvmStatic
        fun onePagePromotionsDelegate(component: CheckoutComponentImpl): OnePagePromotionsDelegateImpl {
            val checkoutManager = component.checkoutManagerProvider.get()
            val dependencies = component.dependencies
            val navigator = dependencies.navigator()
            c_2.p(navigator)
            val languageResources = dependencies.languageResources()
            c_2.p(languageResources)
            val cartRepository = dependencies.cartRepository()
            c_2.p(cartRepository)
            val getCartSummaryUseCase = GetCartSummaryUseCase(cartRepository)
            val cartRepositoryForContent = dependencies.cartRepository()
            c_2.p(cartRepositoryForContent)
            val getCartContentUseCase = GetCartContentUseCase(cartRepositoryForContent)
            val marketingRepository = component.marketingRepositoryProvider.get()
            val cartManager = dependencies.cartManager()
            c_2.p(cartManager)
            val cartRepositoryForLock = dependencies.cartRepository()
            c_2.p(cartRepositoryForLock)
            val cityDataStore = dependencies.cityDataStore()
            c_2.p(cityDataStore)
            val getCityCodeUseCase = component.getCityCodeUseCase()
            // LockPromocodeUseCase and LockGiftPromocodeUseCase take the same five kinds of inputs
            // in the same order, each from its own fetches.
            val lockPromocodeUseCase = LockPromocodeUseCase(
                cartManager, cartRepositoryForLock, marketingRepository, cityDataStore, getCityCodeUseCase,
            )
            val marketingRepositoryForGift = component.marketingRepositoryProvider.get()
            val getCityCodeUseCaseForGift = component.getCityCodeUseCase()
            val cartManagerForGift = dependencies.cartManager()
            c_2.p(cartManagerForGift)
            val cartRepositoryForGift = dependencies.cartRepository()
            c_2.p(cartRepositoryForGift)
            val cityDataStoreForGift = dependencies.cityDataStore()
            c_2.p(cityDataStoreForGift)
            val lockGiftPromocodeUseCase = LockGiftPromocodeUseCase(
                cartManagerForGift, cartRepositoryForGift, marketingRepositoryForGift, cityDataStoreForGift,
                getCityCodeUseCaseForGift,
            )
            val cartRepositoryForPromoSource = dependencies.cartRepository()
            c_2.p(cartRepositoryForPromoSource)
            val cartPromoSource = CartPromoSource(cartRepositoryForPromoSource)
            val deviceInfoUseCase = dependencies.deviceInfoUseCase()
            c_2.p(deviceInfoUseCase)
            val getCityCodeUseCaseForDelegate = component.getCityCodeUseCase()
            val cartRepositoryForPromoRepository = dependencies.cartRepository()
            c_2.p(cartRepositoryForPromoRepository)
            val cartPromoRepository = CartPromoRepository(cartRepositoryForPromoRepository)
            val promoCodeDataStore = component.promoCodeDataStoreProvider.get()
            val sessionManager = dependencies.sessionManager()
            c_2.p(sessionManager)
            // Saved promo codes are read through the same data store (id 30) that id 28 writes
            // into via SavePromoCodeUseCase.
            val getSavedPromoCodesUseCase = GetSavedPromoCodesUseCase(promoCodeDataStore, sessionManager)
            return OnePagePromotionsDelegateImpl(
                checkoutManager, navigator, languageResources, getCartSummaryUseCase, getCartContentUseCase,
                lockPromocodeUseCase, lockGiftPromocodeUseCase, cartPromoSource, deviceInfoUseCase,
                getCityCodeUseCaseForDelegate, cartPromoRepository, getSavedPromoCodesUseCase,
            )
        }

        @JvmStatic
        fun onePageTradeInDelegate(component: CheckoutComponentImpl): OnePageTradeInDelegateImpl =
            OnePageTradeInDelegateImpl(component.checkoutManagerProvider.get())

        @JvmStatic
        fun onePageUserDelegate(component: CheckoutComponentImpl): OnePageUserDelegateImpl {
            val getProfileUseCase = component.getProfileUseCase()
            val dependencies = component.dependencies
            val analytics = dependencies.analytics()
            c_2.p(analytics)
            val userProfileFilledAnalytics = UserProfileFilledAnalytics(analytics)
            val editProfileUseCase = dependencies.editProfileUseCase()
            c_2.p(editProfileUseCase)
            val languageResources = dependencies.languageResources()
            c_2.p(languageResources)
            val sessionManager = dependencies.sessionManager()
            c_2.p(sessionManager)
            val authService = component.authServiceProvider.get()
            val sessionManagerForLogin = dependencies.sessionManager()
            c_2.p(sessionManagerForLogin)
            val analyticsForSignUp = dependencies.analytics()
            c_2.p(analyticsForSignUp)
            val signUpAnalytics = SignUpAnalytics(analyticsForSignUp)
            val analyticsForLogin = dependencies.analytics()
            c_2.p(analyticsForLogin)
            val loginAnalytics = LoginAnalytics(analyticsForLogin)
            val fullLoginPathUseCase =
                FullLoginPathUseCase(authService, sessionManagerForLogin, signUpAnalytics, loginAnalytics)
            val checkoutManager = component.checkoutManagerProvider.get()
            val authServiceForUserKind = component.authServiceProvider.get()
            // The user-kind use case fetches the auth service again through the provider rather
            // than reusing the local authService.
            val getUserKindUseCase = GetUserKindUseCase(authServiceForUserKind)
            return OnePageUserDelegateImpl(
                getProfileUseCase, userProfileFilledAnalytics, editProfileUseCase, languageResources,
                sessionManager, fullLoginPathUseCase, checkoutManager, getUserKindUseCase,
            )
        }

        @JvmStatic
        fun updateUserInfoUseCase(component: CheckoutComponentImpl): UpdateUserInfoUseCase {
            val profileRepository = component.dependencies.profileRepository()
            c_2.p(profileRepository)
            return UpdateUserInfoUseCase(profileRepository)
        }

        @JvmStatic
        fun signBrokerAgreementUseCase(component: CheckoutComponentImpl): SignBrokerAgreementUseCase {
            val brokerRepository = component.dependencies.brokerRepository()
            c_2.p(brokerRepository)
            return SignBrokerAgreementUseCase(brokerRepository)
        }

        @JvmStatic
        fun updateReesProfileUseCase(component: CheckoutComponentImpl): UpdateReesProfileUseCase {
            val dependencies = component.dependencies
            val userDataStore = dependencies.userDataStore()
            c_2.p(userDataStore)
            val getProfileUseCase = component.getProfileUseCase()
            val analytics = dependencies.analytics()
            c_2.p(analytics)
            return UpdateReesProfileUseCase(userDataStore, getProfileUseCase, analytics)
        }
    }

    /**
     * Builds one binding of the component on demand; [id] selects which one.
     */
    class SwitchingProvider<T>(
        @JvmField val component: CheckoutComponentImpl,
        @JvmField val id: Int,
    ) : d_2<T> {

        /**
         * The casts to T are unchecked: each id must return exactly the type declared on the field
         * that holds that id.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            return when (id) {
                // The factory maps each class key from viewModelProviders to its provider.
                0 -> {
                    val map = viewModelProviders(component)
                    MultiViewModelFactory(map) as T
                }
                1 -> {
                    val bubbleController = component.dependencies.bubbleController()
                    c_2.p(bubbleController)
                    val updateReesProfileUseCase = CheckoutComponentImpl.updateReesProfileUseCase(component)
                    CheckoutViewModel(bubbleController, updateReesProfileUseCase) as T
                }
                // Builds the one-page checkout view model together with new user, trade-in,
                // delivery and promotions delegates each time this branch runs.
                2 -> {
                    val userDataStore = component.dependencies.userDataStore()
                    c_2.p(userDataStore)
                    val getCityCodeUseCase = component.getCityCodeUseCase()
                    val dependencies = component.dependencies
                    val cartManager = dependencies.cartManager()
                    c_2.p(cartManager)
                    val deviceInfoUseCase = dependencies.deviceInfoUseCase()
                    c_2.p(deviceInfoUseCase)
                    val getOrdersUseCase = GetOrdersUseCase(getCityCodeUseCase, cartManager, deviceInfoUseCase)
                    val getAirbaFreshOrdersUseCase = CheckoutComponentImpl.getAirbaFreshOrdersUseCase(component)
                    // A second city-code use case and a second cart-manager fetch go to the view
                    // model itself. The first pair feeds GetOrdersUseCase.
                    val getCityCodeUseCaseForViewModel = component.getCityCodeUseCase()
                    val cartManagerForViewModel = dependencies.cartManager()
                    c_2.p(cartManagerForViewModel)
                    val navigator = dependencies.navigator()
                    c_2.p(navigator)
                    val languageResources = dependencies.languageResources()
                    c_2.p(languageResources)
                    val freshBrokerHandler = component.freshBrokerHandlerProvider.get()
                    val checkoutManager = component.checkoutManagerProvider.get()
                    val getUserInfoUseCase = CheckoutComponentImpl.getUserInfoUseCase(component)
                    val updateUserInfoUseCase = CheckoutComponentImpl.updateUserInfoUseCase(component)
                    val basketRepository = dependencies.basketRepository()
                    c_2.p(basketRepository)
                    val cartRepository = dependencies.cartRepository()
                    c_2.p(cartRepository)
                    val getCartContentUseCase = GetCartContentUseCase(cartRepository)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val getBrokerLogoWithAgreementUseCase =
                        CheckoutComponentImpl.getBrokerLogoWithAgreementUseCase(component)
                    val signBrokerAgreementUseCase = CheckoutComponentImpl.signBrokerAgreementUseCase(component)
                    val onlineBrokerAnalytics = component.onlineBrokerAnalyticsProvider.get()
                    val beginCheckoutAnalytics = CheckoutComponentImpl.beginCheckoutAnalytics(component)
                    // The delegates are built after the view model's own arguments, but nothing
                    // here depends on that order; each one reads only providers and
                    // [dependencies].
                    val userDelegate = onePageUserDelegate(component)
                    val tradeInDelegate = onePageTradeInDelegate(component)
                    val deliveryDelegate = onePageDeliveryDelegate(component)
                    val promotionsDelegate = onePagePromotionsDelegate(component)
                    OnePageCheckoutViewModel(
                        userDataStore, getOrdersUseCase, getAirbaFreshOrdersUseCase, getCityCodeUseCaseForViewModel,
                        cartManagerForViewModel, navigator, languageResources, freshBrokerHandler, checkoutManager,
                        getUserInfoUseCase, updateUserInfoUseCase, basketRepository, getCartContentUseCase,
                        sessionManager, getBrokerLogoWithAgreementUseCase, signBrokerAgreementUseCase,
                        onlineBrokerAnalytics, beginCheckoutAnalytics, userDelegate, tradeInDelegate,
                        deliveryDelegate, promotionsDelegate,
                    ) as T
                }
                3 -> {
                    val analytics = component.dependencies.analytics()
                    c_2.p(analytics)
                    val productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
                    AirbaFreshBrokerHandlerImpl(analytics, productIsAirbaFreshUseCase) as T
                }
                // The checkout manager gets payment methods through id 5 and the payment-methods
                // API adapter, scoped by city code.
                4 -> {
                    val profileRepository = component.dependencies.profileRepository()
                    c_2.p(profileRepository)
                    val getCustomerUseCase = GetCustomerUseCase(profileRepository)
                    val dependencies = component.dependencies
                    val deviceInfoUseCase = dependencies.deviceInfoUseCase()
                    c_2.p(deviceInfoUseCase)
                    val getCityCodeUseCase = component.getCityCodeUseCase()
                    val checkoutRepository = component.checkoutRepositoryProvider.get()
                    val paymentMethodsApi = dependencies.paymentMethodsApi()
                    c_2.p(paymentMethodsApi)
                    val paymentMethodsAdapter = PaymentMethodsAdapter(paymentMethodsApi)
                    val getPaymentMethodsUseCase =
                        GetPaymentMethodsUseCase(getCityCodeUseCase, checkoutRepository, paymentMethodsAdapter)
                    val cartRepository = dependencies.cartRepository()
                    c_2.p(cartRepository)
                    val getCartContentUseCase = GetCartContentUseCase(cartRepository)
                    CheckoutManagerImpl(
                        getCustomerUseCase, deviceInfoUseCase, getPaymentMethodsUseCase, getCartContentUseCase,
                    ) as T
                }
                5 -> {
                    val checkoutService = component.checkoutServiceProvider.get()
                    val dependencies = component.dependencies
                    val cityDataStore = dependencies.cityDataStore()
                    c_2.p(cityDataStore)
                    val languageResources = dependencies.languageResources()
                    c_2.p(languageResources)
                    CheckoutRepositoryImpl(checkoutService, cityDataStore, languageResources) as T
                }
                // Checkout service against mainHost. The base URL is read from
                // sessionManager.environment() when this branch runs, so an instance built here
                // keeps that host.
                6 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.mainHost(sessionManager.environment())
                    // A one-element array holding the headers interceptor, which is added in
                    // fourth place below.
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    // Both calls below take 30 with TimeUnit.SECONDS, that is 30 seconds each.
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    // Registration order is connectivity, language, headers, device, logging,
                    // auth, with the authenticator set in between. Ids 11, 12, 15, 18, 19, 21, 24,
                    // 26 and 29 repeat this same order.
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    // The ResultCallAdapterFactory is built from apiBuilder.errorParser, so error
                    // parsing is shared with every other service built here.
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val checkoutService = retrofitBuilder.c().b(CheckoutService::class.java)
                    c_2.q(checkoutService)
                    checkoutService as T
                }
                7 -> {
                    val brokerApi = component.brokerApiProvider.get()
                    BrokerRepositoryImpl2(brokerApi) as T
                }
                // Broker API against brokerHost. Unlike id 6, it registers no authenticator, no
                // headers interceptor and no auth interceptor.
                8 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val sessionManager = component.dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.brokerHost(sessionManager.environment())
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val brokerApi = retrofitBuilder.c().b(CartBrokerApiPlaceholder::class.java)
                    c_2.q(brokerApi)
                    brokerApi as T
                }
                // The OnlineBrokerAnalytics binding is a CreditTracker over the shared analytics.
                9 -> {
                    val analytics = component.dependencies.analytics()
                    c_2.p(analytics)
                    CreditTracker(analytics) as T
                }
                10 -> {
                    val authApi = component.authApiProvider.get()
                    val globalAuthApi = component.globalAuthApiProvider.get()
                    val refreshApi = component.refreshApiProvider.get()
                    val dependencies = component.dependencies
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val languageResources = dependencies.languageResources()
                    c_2.p(languageResources)
                    val superAppManager = dependencies.superAppManager()
                    c_2.p(superAppManager)
                    val profileRepository = dependencies.profileRepository()
                    c_2.p(profileRepository)
                    val cityRepository = component.cityRepositoryProvider.get()
                    val cityDataStore = dependencies.cityDataStore()
                    c_2.p(cityDataStore)
                    val analytics = dependencies.analytics()
                    c_2.p(analytics)
                    AuthRepositoryImpl(
                        authApi, globalAuthApi, refreshApi, sessionManager, languageResources, superAppManager,
                        profileRepository, cityRepository, cityDataStore, analytics,
                    ) as T
                }
                // Auth API against accountHost, with the same client setup as id 6.
                11 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.accountHost(sessionManager.environment())
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val authApi = retrofitBuilder.c().b(AuthApi::class.java)
                    c_2.q(authApi)
                    authApi as T
                }
                // Global auth API against authHost, with the full authenticated client setup.
                12 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.authHost(sessionManager.environment())
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val globalAuthApi = retrofitBuilder.c().b(GlobalAuthApi::class.java)
                    c_2.q(globalAuthApi)
                    globalAuthApi as T
                }
                // Refresh API against authHost, the same host as id 12, but like id 8 it has no
                // authenticator, headers or auth interceptor.
                13 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val sessionManager = component.dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.authHost(sessionManager.environment())
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val refreshApi = retrofitBuilder.c().b(RefreshApi::class.java)
                    c_2.q(refreshApi)
                    refreshApi as T
                }
                14 -> {
                    val cityApi = component.cityApiProvider.get()
                    val cityDao = component.cityDaoProvider.get()
                    val appInfoDataSource = component.dependencies.appInfoDataSource()
                    c_2.p(appInfoDataSource)
                    CityRepositoryImpl(cityApi, cityDao, appInfoDataSource) as T
                }
                // City API against mainHost, with the authenticated client setup.
                15 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.mainHost(sessionManager.environment())
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val cityApi = retrofitBuilder.c().b(CityApiPlaceholder::class.java)
                    c_2.q(cityApi)
                    cityApi as T
                }
                // Room database file "City.db" opened on the application context, so it does not
                // hold the constructor's context.
                16 -> {
                    val context = component.context
                    val applicationContext = context.applicationContext
                    val builder: RoomDatabase.Builder<CityDatabase> =
                        Room.databaseBuilder(applicationContext, CityDatabase::class.java, "City.db")
                    // Each run of this branch makes a new Room builder for the same file name.
                    builder.c()
                    val cityDao = (builder.b() as CityDatabase).cityDao()
                    c_2.q(cityDao)
                    cityDao as T
                }
                // Delivery repository over the delivery API (id 18), the store API (id 19) and a
                // merchant-type use case.
                17 -> {
                    val deliveryApi = component.deliveryApiProvider.get()
                    val cityDataStore = component.dependencies.cityDataStore()
                    c_2.p(cityDataStore)
                    val storeApiService = component.storeApiServiceProvider.get()
                    val productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
                    val getMerchantTypeUseCase = GetMerchantTypeUseCase(productIsAirbaFreshUseCase)
                    DeliveryRepositoryImpl(deliveryApi, cityDataStore, storeApiService, getMerchantTypeUseCase) as T
                }
                18 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.mainHost(sessionManager.environment())
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val deliveryApi = retrofitBuilder.c().b(DeliveryApi::class.java)
                    c_2.q(deliveryApi)
                    deliveryApi as T
                }
                19 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.mainHost(sessionManager.environment())
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val storeApiService = retrofitBuilder.c().b(StoreApiService::class.java)
                    c_2.q(storeApiService)
                    storeApiService as T
                }
                // Address repository over the address API from id 21, which uses accountHost.
                20 -> {
                    val addressApi = component.addressApiProvider.get()
                    AddressRepositoryImpl(addressApi) as T
                }
                21 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.accountHost(sessionManager.environment())
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val addressApi = retrofitBuilder.c().b(AddressApi::class.java)
                    c_2.q(addressApi)
                    addressApi as T
                }
                // Maps repository over the Yandex map API supplied by [dependencies].
                22 -> {
                    val yandexMapApi = component.dependencies.yandexMapApi()
                    c_2.p(yandexMapApi)
                    YandexMapsRepositoryImpl(yandexMapApi) as T
                }
                // The installation calendar is scoped by the city data store and backed by id 24
                // on mainHost.
                23 -> {
                    val installationCalendarApi = component.installationCalendarApiProvider.get()
                    val cityDataStore = component.dependencies.cityDataStore()
                    c_2.p(cityDataStore)
                    InstallationCalendarRepositoryImpl(installationCalendarApi, cityDataStore) as T
                }
                24 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.mainHost(sessionManager.environment())
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val installationCalendarApi = retrofitBuilder.c().b(InstallationCalendarApi::class.java)
                    c_2.q(installationCalendarApi)
                    installationCalendarApi as T
                }
                // Receivers repository over the receivers API from id 26 on accountHost.
                25 -> {
                    val receiversApi = component.receiversApiProvider.get()
                    ReceiversRepositoryImpl(receiversApi) as T
                }
                26 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.accountHost(sessionManager.environment())
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val receiversApi = retrofitBuilder.c().b(ReceiversApi::class.java)
                    c_2.q(receiversApi)
                    receiversApi as T
                }
                27 -> {
                    val analytics = component.dependencies.analytics()
                    c_2.p(analytics)
                    DeliveryAnalyticsPlaceholder(analytics) as T
                }
                // The marketing repository writes promo codes through SavePromoCodeUseCase over id
                // 30, which id 315's GetSavedPromoCodesUseCase reads back.
                28 -> {
                    val marketingApi = component.marketingApiProvider.get()
                    val dependencies = component.dependencies
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val webSocketManager = dependencies.webSocketManager()
                    c_2.p(webSocketManager)
                    val promoCodeDataStore = component.promoCodeDataStoreProvider.get()
                    val sessionManagerForSave = dependencies.sessionManager()
                    c_2.p(sessionManagerForSave)
                    val savePromoCodeUseCase = SavePromoCodeUseCase(promoCodeDataStore, sessionManagerForSave)
                    MarketingRepositoryImpl(marketingApi, sessionManager, webSocketManager, savePromoCodeUseCase) as T
                }
                29 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    c_2.p(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    c_2.p(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    c_2.p(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    c_2.p(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    c_2.p(sessionManager)
                    val baseUrl = HostUtils.mainHost(sessionManager.environment())
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    retrofitBuilder.a = w_2(clientBuilder)
                    val marketingApi = retrofitBuilder.c().b(MarketingApi::class.java)
                    c_2.q(marketingApi)
                    marketingApi as T
                }
                // The promo-code data store is created from the context of id 31.
                30 -> {
                    val context = component.contextProvider.get()
                    PromoCodeDataStoreImpl(context) as T
                }
                31 -> {
                    val context = component.context
                    // If the context is null, this throws NullPointerException with the message
                    // below instead of returning it.
                    if (context == null) {
                        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    }
                    context as T
                }
                // The payment view model shares the checkout manager (id 4) with the one-page view
                // model and its delegates.
                32 -> {
                    val createOrderUseCase = component.dependencies.createOrderUseCase()
                    c_2.p(createOrderUseCase)
                    val dependencies = component.dependencies
                    val cityDataStore = dependencies.cityDataStore()
                    c_2.p(cityDataStore)
                    val cityRepository = component.cityRepositoryProvider.get()
                    val getSelectedCityUseCase = GetSelectedCityUseCase(cityDataStore, cityRepository)
                    val paymentRepository = dependencies.paymentRepository()
                    c_2.p(paymentRepository)
                    val orderDetailsCacheHolder = OrderDetailsCacheHolderPlaceholder(paymentRepository)
                    val paymentLauncher = dependencies.paymentLauncher()
                    c_2.p(paymentLauncher)
                    val purchaseAnalytics = dependencies.purchaseAnalytics()
                    c_2.p(purchaseAnalytics)
                    val navigator = dependencies.navigator()
                    c_2.p(navigator)
                    val checkoutManager = component.checkoutManagerProvider.get()
                    CheckoutPaymentViewModel(
                        createOrderUseCase, getSelectedCityUseCase, orderDetailsCacheHolder, paymentLauncher,
                        purchaseAnalytics, navigator, checkoutManager,
                    ) as T
                }
                // The installment view model needs only the calculator repository and session
                // manager.
                33 -> {
                    val calculatorRepository = component.dependencies.calculatorRepository()
                    c_2.p(calculatorRepository)
                    val sessionManager = component.dependencies.sessionManager()
                    c_2.p(sessionManager)
                    CheckoutElneDorViewModel(calculatorRepository, sessionManager) as T
                }
                // Google Pay goes through GooglePayUseCase over the checkout repository from id 5.
                34 -> {
                    val application = component.dependencies.application()
                    c_2.p(application)
                    val checkoutRepository = component.checkoutRepositoryProvider.get()
                    val googlePayUseCase = GooglePayUseCase(checkoutRepository)
                    val sessionManager = component.dependencies.sessionManager()
                    c_2.p(sessionManager)
                    GooglePayViewModel(application, googlePayUseCase, sessionManager) as T
                }
                else -> throw AssertionError(id)
            }
        }
    }
}
