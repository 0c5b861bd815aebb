/*
 * Assembles the checkout screens' object graph from two inputs: an AppComponent that supplies
 * app-wide services, and a Context. It builds view models, delegates, use cases, repositories and
 * network interfaces, using Dagger's DoubleCheck and Preconditions helpers. Each binding is a
 * SwitchingProvider picked by an integer id. Most are wrapped in DoubleCheck.provider, so one
 * instance lives per component; the five view-model providers instead build a new object on every
 * get(). Nothing is created until some get() runs, and that get() then pulls what it needs through
 * other provider fields, the companion helpers and AppComponent accessors. Id 0 wraps the map of
 * view-model providers in a MultiViewModelFactory, which ties the two sides together.
 */
package app.checkout.di

import dagger.internal.Preconditions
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
import dagger.internal.DoubleCheck
import dagger.internal.Provider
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
 * Holds the two inputs every binding draws on. dependencies supplies app-wide objects such as the
 * session manager, cart, profile and analytics services and the network building blocks. context
 * is read directly by the city database binding (id 16) and the context binding (id 31). Every
 * SwitchingProvider keeps a reference back to this instance and reads its fields only inside
 * get(). So no get() may run before the constructor has assigned every provider field; one that
 * did could read a later field that is still unset.
 */
class CheckoutComponentImpl(
    @JvmField val dependencies: AppComponent,
    @JvmField val context: Context,
) : CheckoutComponent {

    /**
     * The view-model providers (ids 1, 2, 32, 33, 34) are stored bare, while every other provider
     * here is wrapped with DoubleCheck.provider. Keep that split when adding a binding of either kind.
     */
    @JvmField val checkoutViewModelProvider: Provider<CheckoutViewModel> = SwitchingProvider(this, 1)
    /**
     * Id 3 builds one AirbaFreshBrokerHandlerImpl per component, and the DoubleCheck wrapper hands
     * that same object to every later get(). Its only reader is OnePageCheckoutViewModel at id 2.
     */
    @JvmField val freshBrokerHandlerProvider: Provider<AirbaFreshBrokerHandler> = DoubleCheck.provider(SwitchingProvider(this, 3))
    /**
     * Id 6 creates the CheckoutService interface against the main host, with the authenticator and
     * both interceptors from AppComponent. Its only reader is the checkout repository at id 5, so
     * it is first built when the repository is.
     */
    @JvmField val checkoutServiceProvider: Provider<CheckoutService> = DoubleCheck.provider(SwitchingProvider(this, 6))
    /**
     * One CheckoutRepositoryImpl per component. It is shared by three readers:
     * GetPaymentMethodsUseCase inside the checkout manager (id 4), CheckoutAddressUseCase in
     * onePageDeliveryDelegate, and GooglePayUseCase in id 34.
     */
    @JvmField val checkoutRepositoryProvider: Provider<CheckoutRepository> = DoubleCheck.provider(SwitchingProvider(this, 5))
    /**
     * The component's single CheckoutManagerImpl. OnePageCheckoutViewModel, all four one-page
     * delegates, CheckoutAddressUseCase and CheckoutPaymentViewModel receive this same object, so
     * whatever it holds is seen by all of them for the life of the component. For example, the two
     * get() calls in onePageDeliveryDelegate, for checkoutManagerForAddress and checkoutManager,
     * return one instance.
     */
    @JvmField val checkoutManagerProvider: Provider<CheckoutManager> = DoubleCheck.provider(SwitchingProvider(this, 4))
    /**
     * Id 8 builds CartBrokerApiPlaceholder against the broker host. Its client is set up without
     * the authenticator, headers interceptor or auth interceptor that most other network bindings
     * add. The broker repository at id 7 is its only reader.
     */
    @JvmField val brokerApiProvider: Provider<CartBrokerApiPlaceholder> = DoubleCheck.provider(SwitchingProvider(this, 8))
    /**
     * Id 7 fills this DataSyncerPlaceholder slot with a BrokerRepositoryImpl2 built over the
     * broker API. getBrokerLogoWithAgreementUseCase is its only reader and wraps it in a
     * BrokerLogoUseCase.
     */
    @JvmField val dataSyncerProvider: Provider<DataSyncerPlaceholder> = DoubleCheck.provider(SwitchingProvider(this, 7))
    /**
     * Id 9 fills this OnlineBrokerAnalytics slot with a CreditTracker over the app analytics. Only
     * OnePageCheckoutViewModel receives it.
     */
    @JvmField val onlineBrokerAnalyticsProvider: Provider<OnlineBrokerAnalytics> = DoubleCheck.provider(SwitchingProvider(this, 9))
    /**
     * Id 11 builds AuthApi on the account host, with the authenticator, headers interceptor and
     * auth interceptor from AppComponent. It is read only by the auth repository at id 10.
     */
    @JvmField val authApiProvider: Provider<AuthApi> = DoubleCheck.provider(SwitchingProvider(this, 11))
    /**
     * Id 12 builds GlobalAuthApi on the auth host, with the same authenticator and interceptors as
     * id 11. It is read only by id 10.
     */
    @JvmField val globalAuthApiProvider: Provider<GlobalAuthApi> = DoubleCheck.provider(SwitchingProvider(this, 12))
    /**
     * Id 13 also targets the auth host, like id 12, but builds its own client without the
     * authenticator, headers interceptor or auth interceptor. It is read only by id 10.
     */
    @JvmField val refreshApiProvider: Provider<RefreshApi> = DoubleCheck.provider(SwitchingProvider(this, 13))
    /**
     * Id 15 builds the city network interface on the main host. Its only reader is the city
     * repository at id 14.
     */
    @JvmField val cityApiProvider: Provider<CityApiPlaceholder> = DoubleCheck.provider(SwitchingProvider(this, 15))
    /**
     * Id 16 opens the Room database named City.db and keeps only its CityDao. Because the dao is
     * cached here, the database is opened once per component, on the first get().
     */
    @JvmField val cityDaoProvider: Provider<CityDao> = DoubleCheck.provider(SwitchingProvider(this, 16))
    /**
     * One CityRepositoryImpl per component. It is shared by the auth repository (id 10),
     * PickupPointsUseCase and GetSelectedCityUseCase in the delivery delegate, and
     * GetSelectedCityUseCase in the payment view model (id 32).
     */
    @JvmField val cityRepositoryProvider: Provider<CityRepository> = DoubleCheck.provider(SwitchingProvider(this, 14))
    /**
     * Id 10 fills this AuthServicePlaceholder slot with an AuthRepositoryImpl that combines ids
     * 11, 12, 13 and 14. onePageUserDelegate reads it twice, once for FullLoginPathUseCase and
     * once for GetUserKindUseCase, and both reads return the same object.
     */
    @JvmField val authServiceProvider: Provider<AuthServicePlaceholder> = DoubleCheck.provider(SwitchingProvider(this, 10))
    /**
     * Id 18 builds DeliveryApi on the main host with the authenticated client setup. It is read
     * only by the delivery repository at id 17.
     */
    @JvmField val deliveryApiProvider: Provider<DeliveryApi> = DoubleCheck.provider(SwitchingProvider(this, 18))
    /**
     * Id 19 builds StoreApiService on the main host with the same client setup as id 18. It is
     * read only by id 17.
     */
    @JvmField val storeApiServiceProvider: Provider<StoreApiService> = DoubleCheck.provider(SwitchingProvider(this, 19))
    /**
     * One DeliveryRepositoryImpl per component. onePageDeliveryDelegate calls get() five times:
     * for PickupPointsUseCase, GetDeliveryMethodsUseCase, DeliveryOptionsUseCase,
     * GetExpressDeliveryGeoUseCase and DeliveryRepositoryWrapper. All five receive this one
     * instance.
     */
    @JvmField val deliveryRepositoryProvider: Provider<DeliveryRepository> = DoubleCheck.provider(SwitchingProvider(this, 17))
    /**
     * Id 21 builds AddressApi on the account host. Its only reader is the address repository at id
     * 20.
     */
    @JvmField val addressApiProvider: Provider<AddressApi> = DoubleCheck.provider(SwitchingProvider(this, 21))
    /**
     * One AddressRepositoryImpl per component. onePageDeliveryDelegate reads it twice and gets the
     * same instance both times.
     */
    @JvmField val addressRepositoryProvider: Provider<AddressRepository> = DoubleCheck.provider(SwitchingProvider(this, 20))
    /**
     * Id 22 wraps the yandexMapApi from AppComponent. Its only reader is GetAddressGeoUseCase,
     * which feeds AddAddressUseCase in the delivery delegate.
     */
    @JvmField val mapsRepositoryProvider: Provider<MapsRepository> = DoubleCheck.provider(SwitchingProvider(this, 22))
    /**
     * Id 24 builds InstallationCalendarApi on the main host. It is read only by id 23.
     */
    @JvmField val installationCalendarApiProvider: Provider<InstallationCalendarApi> = DoubleCheck.provider(SwitchingProvider(this, 24))
    /**
     * Id 23 combines the calendar API with AppComponent's cityDataStore. Its only reader is
     * GetInstallationDatesUseCase in the delivery delegate.
     */
    @JvmField val installationCalendarRepositoryProvider: Provider<InstallationCalendarRepository> =
        DoubleCheck.provider(SwitchingProvider(this, 23))
    /**
     * Id 26 builds ReceiversApi on the account host. It is read only by id 25.
     */
    @JvmField val receiversApiProvider: Provider<ReceiversApi> = DoubleCheck.provider(SwitchingProvider(this, 26))
    /**
     * One ReceiversRepositoryImpl per component. The delivery delegate reads it twice: once for
     * ReceiversUseCase and once for the CreateReceiverUseCase that ReceiversUseCase also receives.
     * Both paths therefore reach the same repository.
     */
    @JvmField val receiversRepositoryProvider: Provider<ReceiversRepository> = DoubleCheck.provider(SwitchingProvider(this, 25))
    /**
     * Id 27 wraps the app analytics in a DeliveryAnalyticsPlaceholder. Its only reader is the
     * delivery delegate.
     */
    @JvmField val deliveryAnalyticsProvider: Provider<DeliveryAnalytics> = DoubleCheck.provider(SwitchingProvider(this, 27))
    /**
     * Id 29 builds MarketingApi on the main host. Its only reader is the marketing repository at
     * id 28.
     */
    @JvmField val marketingApiProvider: Provider<MarketingApi> = DoubleCheck.provider(SwitchingProvider(this, 29))
    /**
     * Id 31 returns the component's own context. The promo-code data store at id 30 is its only
     * reader, so that store is built with the same context the component was created with.
     */
    @JvmField val contextProvider: Provider<Context> = DoubleCheck.provider(SwitchingProvider(this, 31))
    /**
     * One PromoCodeDataStoreImpl per component, reached from two places. SavePromoCodeUseCase
     * inside the marketing repository (id 28) and GetSavedPromoCodesUseCase in the promotions
     * delegate both use this single store object.
     */
    @JvmField val promoCodeDataStoreProvider: Provider<PromoCodeDataStore> = DoubleCheck.provider(SwitchingProvider(this, 30))
    /**
     * One MarketingRepositoryImpl per component. The promotions delegate reads it twice, for
     * LockPromocodeUseCase and for LockGiftPromocodeUseCase, and both get the same instance.
     */
    @JvmField val marketingRepositoryProvider: Provider<MarketingRepository> = DoubleCheck.provider(SwitchingProvider(this, 28))
    /**
     * Not cached. Every get() reruns the whole id 2 assembly, building a new view model, four new
     * delegates and their use cases. The DoubleCheck-held objects inside them, such as the
     * checkout manager, are still reused.
     */
    @JvmField val onePageCheckoutViewModelProvider: Provider<OnePageCheckoutViewModel> = SwitchingProvider(this, 2)
    /**
     * Not cached. Each get() builds a new CheckoutPaymentViewModel, which shares the component's
     * checkout manager and city repository.
     */
    @JvmField val checkoutPaymentViewModelProvider: Provider<CheckoutPaymentViewModel> = SwitchingProvider(this, 32)
    /**
     * Not cached. Each get() builds a new CheckoutElneDorViewModel from two AppComponent values.
     */
    @JvmField val checkoutElneDorViewModelProvider: Provider<CheckoutElneDorViewModel> =
        SwitchingProvider(this, 33)
    /**
     * Not cached. Each get() builds a new GooglePayViewModel around a fresh GooglePayUseCase over
     * the shared checkout repository.
     */
    @JvmField val googlePayViewModelProvider: Provider<GooglePayViewModel> = SwitchingProvider(this, 34)
    /**
     * Id 0 builds the factory and its class-to-provider map on the first get(), then reuses both.
     * The map holds the bare view-model providers rather than view models, so a new view model is
     * created whenever one of those providers' get() is called. Ids 0 to 34 are each used by
     * exactly one field in this class.
     */
    @JvmField val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = DoubleCheck.provider(SwitchingProvider(this, 0))

    /**
     * Not cached: each call builds a new GetCityCodeUseCase over AppComponent's cityDataStore, and
     * throws if that accessor returns null. The graph calls it many times. For example,
     * onePagePromotionsDelegate calls it three times and id 2 twice, giving each consumer its own
     * instance over the same store source.
     */
    fun getCityCodeUseCase(): GetCityCodeUseCase {
        val cityDataStore = dependencies.cityDataStore()
        Preconditions.checkNotNullFromComponent(cityDataStore)
        return GetCityCodeUseCase(cityDataStore)
    }

    /**
     * Builds a new GetProfileUseCase on every call, from the profile repository and session
     * manager; a null from either accessor throws before construction. Its callers are
     * ReceiversUseCase in the delivery delegate, onePageUserDelegate and updateReesProfileUseCase.
     */
    fun getProfileUseCase(): GetProfileUseCase {
        val dependencies = dependencies
        val profileRepository = dependencies.profileRepository()
        Preconditions.checkNotNullFromComponent(profileRepository)
        val sessionManager = dependencies.sessionManager()
        Preconditions.checkNotNullFromComponent(sessionManager)
        return GetProfileUseCase(profileRepository, sessionManager)
    }

    /**
     * Static helpers that build unscoped objects for a given component, so SwitchingProvider.get()
     * can call them with its own component reference. Each call constructs fresh use cases and
     * delegates. Anything fetched through a DoubleCheck provider field is still the component's
     * shared instance.
     */
    companion object {

        /**
         * Builds a new BeginCheckoutAnalytics each call, from the app analytics, the userDataStore
         * and a ProductIsAirbaFreshUseCase made here with no arguments. Only id 2 calls it.
         */
        @JvmStatic
        fun beginCheckoutAnalytics(component: CheckoutComponentImpl): BeginCheckoutAnalytics {
            val dependencies = component.dependencies
            val analytics = dependencies.analytics()
            Preconditions.checkNotNullFromComponent(analytics)
            val userDataStore = dependencies.userDataStore()
            Preconditions.checkNotNullFromComponent(userDataStore)
            val productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
            return BeginCheckoutAnalytics(analytics, userDataStore, productIsAirbaFreshUseCase)
        }

        /**
         * Pairs a new GetCityCodeUseCase with AppComponent's cartManager. Only id 2 calls it, and
         * that view model also builds a separate GetOrdersUseCase from the same kinds of inputs
         * plus deviceInfoUseCase.
         */
        @JvmStatic
        fun getAirbaFreshOrdersUseCase(component: CheckoutComponentImpl): GetAirbaFreshOrdersUseCase {
            val getCityCodeUseCase = component.getCityCodeUseCase()
            val cartManager = component.dependencies.cartManager()
            Preconditions.checkNotNullFromComponent(cartManager)
            return GetAirbaFreshOrdersUseCase(getCityCodeUseCase, cartManager)
        }

        /**
         * Combines GetAgreementUseCase, built over AppComponent's broker repository, with
         * BrokerLogoUseCase, built over the cached data-syncer binding. The first call therefore
         * triggers id 7, and through it the broker network build at id 8; later calls reuse both.
         */
        @JvmStatic
        fun getBrokerLogoWithAgreementUseCase(component: CheckoutComponentImpl): GetBrokerLogoWithAgreementUseCase {
            val brokerRepository = component.dependencies.brokerRepository()
            Preconditions.checkNotNullFromComponent(brokerRepository)
            val getAgreementUseCase = GetAgreementUseCase(brokerRepository)
            val dataSyncer = component.dataSyncerProvider.get()
            val brokerLogoUseCase = BrokerLogoUseCase(dataSyncer)
            return GetBrokerLogoWithAgreementUseCase(getAgreementUseCase, brokerLogoUseCase)
        }

        /**
         * A new GetUserInfoUseCase over the profile repository on each call; only id 2 uses it.
         */
        @JvmStatic
        fun getUserInfoUseCase(component: CheckoutComponentImpl): GetUserInfoUseCase {
            val profileRepository = component.dependencies.profileRepository()
            Preconditions.checkNotNullFromComponent(profileRepository)
            return GetUserInfoUseCase(profileRepository)
        }

        /**
         * Maps each view-model class to its bare provider, five entries in all. The providers are
         * read from the component's fields when this runs, which is only inside id 0's get().
         * Guava's ImmutableMap.of rejects a repeated key, so a class can appear only once. A new
         * view model needs its own entry here as well as its own id.
         */
        @JvmStatic
        fun viewModelProviders(component: CheckoutComponentImpl): Map<Class<*>, Provider<*>> =
            ImmutableMap.of<Class<*>, Provider<*>>(
                CheckoutViewModel::class.java, component.checkoutViewModelProvider,
                OnePageCheckoutViewModel::class.java, component.onePageCheckoutViewModelProvider,
                CheckoutPaymentViewModel::class.java, component.checkoutPaymentViewModelProvider,
                CheckoutElneDorViewModel::class.java, component.checkoutElneDorViewModelProvider,
                GooglePayViewModel::class.java, component.googlePayViewModelProvider,
            )

        /**
         * Builds a new OnePageDeliveryDelegateImpl each time id 2 runs. Cached bindings (delivery,
         * address, maps, checkout, installation calendar, receivers, city repositories, delivery
         * analytics and the checkout manager) are fetched through their providers. The profile
         * repository is fetched from AppComponent four times and the city data store twice, each
         * checked for null. The 28 constructor arguments are positional and must stay in the
         * constructor's declared order; two neighbours of the same type, such as
         * getCityCodeUseCase and a city-related use case, would not be caught by the compiler if
         * swapped.
         */
        @JvmStatic
        fun onePageDeliveryDelegate(component: CheckoutComponentImpl): OnePageDeliveryDelegateImpl {
            // A separate ProductIsAirbaFreshUseCase instance for this delegate; every binding here
            // that needs one creates its own with no arguments.
            val productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
            val deliveryRepository = component.deliveryRepositoryProvider.get()
            val cityRepository = component.cityRepositoryProvider.get()
            // PickupPointsUseCase combines the shared delivery repository (id 17) with the shared
            // city repository (id 14).
            val pickupPointsUseCase = PickupPointsUseCase(deliveryRepository, cityRepository)
            val addressRepository = component.addressRepositoryProvider.get()
            val addressesUseCase = AddressesUseCase(addressRepository)
            // A second get() on the delivery provider returns the same instance as
            // deliveryRepository above, so both use cases work over one repository.
            val deliveryRepositoryForMethods = component.deliveryRepositoryProvider.get()
            val getDeliveryMethodsUseCase = GetDeliveryMethodsUseCase(deliveryRepositoryForMethods)
            val dependencies = component.dependencies
            val navigator = dependencies.navigator()
            Preconditions.checkNotNullFromComponent(navigator)
            val profileRepository = dependencies.profileRepository()
            Preconditions.checkNotNullFromComponent(profileRepository)
            val getDefaultAddressUseCase = GetDefaultAddressUseCase(profileRepository)
            val profileRepositoryForAddresses = dependencies.profileRepository()
            Preconditions.checkNotNullFromComponent(profileRepositoryForAddresses)
            // getDefaultAddressUseCase and getSavedAddressesUseCase each receive their own fetch
            // of the profile repository from AppComponent; whether those two fetches yield one
            // object is decided by AppComponent.
            val getSavedAddressesUseCase = GetSavedAddressesUseCase(profileRepositoryForAddresses)
            val deliveryRepositoryForOptions = component.deliveryRepositoryProvider.get()
            val deliveryTypeUseCase = DeliveryTypeUseCase()
            // DeliveryTypeUseCase is built with no arguments and exists only inside
            // DeliveryOptionsUseCase.
            val deliveryOptionsUseCase = DeliveryOptionsUseCase(deliveryRepositoryForOptions, deliveryTypeUseCase)
            val profileRepositoryForDelegate = dependencies.profileRepository()
            Preconditions.checkNotNullFromComponent(profileRepositoryForDelegate)
            val profileRepositoryForAddAddress = dependencies.profileRepository()
            Preconditions.checkNotNullFromComponent(profileRepositoryForAddAddress)
            val mapsRepository = component.mapsRepositoryProvider.get()
            val getAddressGeoUseCase = GetAddressGeoUseCase(mapsRepository)
            // AddAddressUseCase pairs the profile repository with geo lookup through the cached
            // maps repository (id 22). The first delegate built in a component is therefore what
            // creates the maps binding.
            val addAddressUseCase = AddAddressUseCase(profileRepositoryForAddAddress, getAddressGeoUseCase)
            val checkoutRepository = component.checkoutRepositoryProvider.get()
            val checkoutManagerForAddress = component.checkoutManagerProvider.get()
            // CheckoutAddressUseCase receives the shared checkout repository and checkout manager.
            // The first call here builds id 5 and id 6 if id 4 has not already done so.
            val checkoutAddressUseCase = CheckoutAddressUseCase(checkoutRepository, checkoutManagerForAddress)
            val addressRepositoryForCreate = component.addressRepositoryProvider.get()
            AddressCreateUseCase(addressRepositoryForCreate)
            val addressFormMapper = AddressFormMapper()
            val cartRepository = dependencies.cartRepository()
            Preconditions.checkNotNullFromComponent(cartRepository)
            // CartContentUpdaterPlaceholder wraps AppComponent's cart repository and is passed to
            // the delegate as cartContentUpdater.
            val cartContentUpdater = CartContentUpdaterPlaceholder(cartRepository)
            val installationCalendarRepository = component.installationCalendarRepositoryProvider.get()
            // The first get() on the installation calendar provider builds id 23 and, through it,
            // the calendar network binding at id 24.
            val getInstallationDatesUseCase = GetInstallationDatesUseCase(installationCalendarRepository)
            val getCityCodeUseCase = component.getCityCodeUseCase()
            val cityDataStore = dependencies.cityDataStore()
            Preconditions.checkNotNullFromComponent(cityDataStore)
            val cityRepositoryForSelected = component.cityRepositoryProvider.get()
            // GetSelectedCityUseCase reads both the city data store and the cached city
            // repository. The same pairing is built again, independently, for the payment view
            // model at id 32.
            val getSelectedCityUseCase = GetSelectedCityUseCase(cityDataStore, cityRepositoryForSelected)
            // The same checkout manager returned for checkoutManagerForAddress a few lines up, now
            // passed to the delegate itself.
            val checkoutManager = component.checkoutManagerProvider.get()
            val editProfileUseCase = dependencies.editProfileUseCase()
            Preconditions.checkNotNullFromComponent(editProfileUseCase)
            val validateAddressUseCase = ValidateAddressUseCase()
            val deliveryDateFormatter = DeliveryDateFormatter()
            val deliveryRepositoryForExpress = component.deliveryRepositoryProvider.get()
            val getExpressDeliveryGeoUseCase = GetExpressDeliveryGeoUseCase(deliveryRepositoryForExpress)
            val languageResources = dependencies.languageResources()
            Preconditions.checkNotNullFromComponent(languageResources)
            val receiversRepository = component.receiversRepositoryProvider.get()
            val getProfileUseCase = component.getProfileUseCase()
            val receiversRepositoryForCreate = component.receiversRepositoryProvider.get()
            val createReceiverUseCase = CreateReceiverUseCase(receiversRepositoryForCreate)
            // ReceiversUseCase gets the receivers repository, a fresh GetProfileUseCase and a
            // CreateReceiverUseCase over a second get() of that repository. Because id 25 is
            // cached, both repository references are one object.
            val receiversUseCase = ReceiversUseCase(receiversRepository, getProfileUseCase, createReceiverUseCase)
            val deliveryAnalytics = component.deliveryAnalyticsProvider.get()
            val cityDataStoreForCity = dependencies.cityDataStore()
            Preconditions.checkNotNullFromComponent(cityDataStoreForCity)
            val getCityUseCase = GetCityUseCase(cityDataStoreForCity)
            val deliveryRepositoryForWrapper = component.deliveryRepositoryProvider.get()
            // DeliveryRepositoryWrapper is the fifth consumer of the cached delivery repository in
            // this method.
            val deliveryRepositoryWrapper = DeliveryRepositoryWrapper(deliveryRepositoryForWrapper)
            val featureFlags = dependencies.featureFlags()
            Preconditions.checkNotNullFromComponent(featureFlags)
            // The component's own context goes straight to the delegate without passing through
            // contextProvider (id 31).
            val context = component.context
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

        /**
         * Builds a new OnePagePromotionsDelegateImpl from 12 positional arguments. AppComponent's
         * cart repository is fetched six times here, for the summary, content, lock, gift lock,
         * promo source and promo repository consumers. The cart manager is fetched twice and the
         * city data store twice, and three separate GetCityCodeUseCase instances are made. The
         * marketing repository and checkout manager come from their cached providers, so both lock
         * use cases share one marketing repository.
         */
        @JvmStatic
        fun onePagePromotionsDelegate(component: CheckoutComponentImpl): OnePagePromotionsDelegateImpl {
            val checkoutManager = component.checkoutManagerProvider.get()
            val dependencies = component.dependencies
            val navigator = dependencies.navigator()
            Preconditions.checkNotNullFromComponent(navigator)
            val languageResources = dependencies.languageResources()
            Preconditions.checkNotNullFromComponent(languageResources)
            val cartRepository = dependencies.cartRepository()
            Preconditions.checkNotNullFromComponent(cartRepository)
            val getCartSummaryUseCase = GetCartSummaryUseCase(cartRepository)
            val cartRepositoryForContent = dependencies.cartRepository()
            Preconditions.checkNotNullFromComponent(cartRepositoryForContent)
            val getCartContentUseCase = GetCartContentUseCase(cartRepositoryForContent)
            val marketingRepository = component.marketingRepositoryProvider.get()
            val cartManager = dependencies.cartManager()
            Preconditions.checkNotNullFromComponent(cartManager)
            val cartRepositoryForLock = dependencies.cartRepository()
            Preconditions.checkNotNullFromComponent(cartRepositoryForLock)
            val cityDataStore = dependencies.cityDataStore()
            Preconditions.checkNotNullFromComponent(cityDataStore)
            val getCityCodeUseCase = component.getCityCodeUseCase()
            // LockPromocodeUseCase takes its five arguments in the order cart manager, cart
            // repository, marketing repository, city data store, city-code use case.
            // LockGiftPromocodeUseCase below takes the same kinds in the same order.
            val lockPromocodeUseCase = LockPromocodeUseCase(
                cartManager, cartRepositoryForLock, marketingRepository, cityDataStore, getCityCodeUseCase,
            )
            val marketingRepositoryForGift = component.marketingRepositoryProvider.get()
            val getCityCodeUseCaseForGift = component.getCityCodeUseCase()
            val cartManagerForGift = dependencies.cartManager()
            Preconditions.checkNotNullFromComponent(cartManagerForGift)
            val cartRepositoryForGift = dependencies.cartRepository()
            Preconditions.checkNotNullFromComponent(cartRepositoryForGift)
            val cityDataStoreForGift = dependencies.cityDataStore()
            Preconditions.checkNotNullFromComponent(cityDataStoreForGift)
            val lockGiftPromocodeUseCase = LockGiftPromocodeUseCase(
                cartManagerForGift, cartRepositoryForGift, marketingRepositoryForGift, cityDataStoreForGift,
                getCityCodeUseCaseForGift,
            )
            val cartRepositoryForPromoSource = dependencies.cartRepository()
            Preconditions.checkNotNullFromComponent(cartRepositoryForPromoSource)
            // CartPromoSource and CartPromoRepository are both built over AppComponent's cart
            // repository, each from its own fetch.
            val cartPromoSource = CartPromoSource(cartRepositoryForPromoSource)
            val deviceInfoUseCase = dependencies.deviceInfoUseCase()
            Preconditions.checkNotNullFromComponent(deviceInfoUseCase)
            val getCityCodeUseCaseForDelegate = component.getCityCodeUseCase()
            val cartRepositoryForPromoRepository = dependencies.cartRepository()
            Preconditions.checkNotNullFromComponent(cartRepositoryForPromoRepository)
            val cartPromoRepository = CartPromoRepository(cartRepositoryForPromoRepository)
            val promoCodeDataStore = component.promoCodeDataStoreProvider.get()
            val sessionManager = dependencies.sessionManager()
            Preconditions.checkNotNullFromComponent(sessionManager)
            // GetSavedPromoCodesUseCase reads the cached promo-code store (id 30), the same object
            // that SavePromoCodeUseCase inside the marketing repository (id 28) writes through.
            // The first get() here builds id 30 and, through it, id 31.
            val getSavedPromoCodesUseCase = GetSavedPromoCodesUseCase(promoCodeDataStore, sessionManager)
            return OnePagePromotionsDelegateImpl(
                checkoutManager, navigator, languageResources, getCartSummaryUseCase, getCartContentUseCase,
                lockPromocodeUseCase, lockGiftPromocodeUseCase, cartPromoSource, deviceInfoUseCase,
                getCityCodeUseCaseForDelegate, cartPromoRepository, getSavedPromoCodesUseCase,
            )
        }

        /**
         * The trade-in delegate needs only the shared checkout manager; a new delegate is made on
         * each id 2 build.
         */
        @JvmStatic
        fun onePageTradeInDelegate(component: CheckoutComponentImpl): OnePageTradeInDelegateImpl =
            OnePageTradeInDelegateImpl(component.checkoutManagerProvider.get())

        /**
         * Builds a new OnePageUserDelegateImpl from eight positional arguments. App analytics is
         * fetched three times and wrapped separately as UserProfileFilledAnalytics,
         * SignUpAnalytics and LoginAnalytics. The session manager is fetched twice, once for the
         * delegate and once for FullLoginPathUseCase. The first call builds the auth repository
         * (id 10), which in turn triggers ids 11, 12, 13 and 14.
         */
        @JvmStatic
        fun onePageUserDelegate(component: CheckoutComponentImpl): OnePageUserDelegateImpl {
            val getProfileUseCase = component.getProfileUseCase()
            val dependencies = component.dependencies
            val analytics = dependencies.analytics()
            Preconditions.checkNotNullFromComponent(analytics)
            val userProfileFilledAnalytics = UserProfileFilledAnalytics(analytics)
            val editProfileUseCase = dependencies.editProfileUseCase()
            Preconditions.checkNotNullFromComponent(editProfileUseCase)
            val languageResources = dependencies.languageResources()
            Preconditions.checkNotNullFromComponent(languageResources)
            val sessionManager = dependencies.sessionManager()
            Preconditions.checkNotNullFromComponent(sessionManager)
            val authService = component.authServiceProvider.get()
            val sessionManagerForLogin = dependencies.sessionManager()
            Preconditions.checkNotNullFromComponent(sessionManagerForLogin)
            val analyticsForSignUp = dependencies.analytics()
            Preconditions.checkNotNullFromComponent(analyticsForSignUp)
            val signUpAnalytics = SignUpAnalytics(analyticsForSignUp)
            val analyticsForLogin = dependencies.analytics()
            Preconditions.checkNotNullFromComponent(analyticsForLogin)
            val loginAnalytics = LoginAnalytics(analyticsForLogin)
            val fullLoginPathUseCase =
                FullLoginPathUseCase(authService, sessionManagerForLogin, signUpAnalytics, loginAnalytics)
            val checkoutManager = component.checkoutManagerProvider.get()
            val authServiceForUserKind = component.authServiceProvider.get()
            // authServiceForUserKind is the same cached object as authService above, so both use
            // cases share it.
            val getUserKindUseCase = GetUserKindUseCase(authServiceForUserKind)
            return OnePageUserDelegateImpl(
                getProfileUseCase, userProfileFilledAnalytics, editProfileUseCase, languageResources,
                sessionManager, fullLoginPathUseCase, checkoutManager, getUserKindUseCase,
            )
        }

        /**
         * A new UpdateUserInfoUseCase over the profile repository on each call; only id 2 uses it.
         */
        @JvmStatic
        fun updateUserInfoUseCase(component: CheckoutComponentImpl): UpdateUserInfoUseCase {
            val profileRepository = component.dependencies.profileRepository()
            Preconditions.checkNotNullFromComponent(profileRepository)
            return UpdateUserInfoUseCase(profileRepository)
        }

        /**
         * A new SignBrokerAgreementUseCase over AppComponent's broker repository; only id 2 uses
         * it. That repository is distinct from the id 7 binding, which is built over the broker
         * API.
         */
        @JvmStatic
        fun signBrokerAgreementUseCase(component: CheckoutComponentImpl): SignBrokerAgreementUseCase {
            val brokerRepository = component.dependencies.brokerRepository()
            Preconditions.checkNotNullFromComponent(brokerRepository)
            return SignBrokerAgreementUseCase(brokerRepository)
        }

        /**
         * Combines userDataStore, a fresh GetProfileUseCase and app analytics into
         * UpdateReesProfileUseCase. Only the CheckoutViewModel binding at id 1 calls it, so each
         * new CheckoutViewModel gets its own instance.
         */
        @JvmStatic
        fun updateReesProfileUseCase(component: CheckoutComponentImpl): UpdateReesProfileUseCase {
            val dependencies = component.dependencies
            val userDataStore = dependencies.userDataStore()
            Preconditions.checkNotNullFromComponent(userDataStore)
            val getProfileUseCase = component.getProfileUseCase()
            val analytics = dependencies.analytics()
            Preconditions.checkNotNullFromComponent(analytics)
            return UpdateReesProfileUseCase(userDataStore, getProfileUseCase, analytics)
        }
    }

    /**
     * Builds one binding of the component on demand; [id] selects which one.
     */
    class SwitchingProvider<T>(
        @JvmField val component: CheckoutComponentImpl,
        @JvmField val id: Int,
    ) : Provider<T> {

        /**
         * get() casts each built object to T without a runtime check, because generics are erased.
         * The object built for an id must therefore be assignable to the type of the field holding
         * that id's provider; otherwise a ClassCastException appears where the value is used, not
         * here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // id is fixed at construction, so a SwitchingProvider always builds the same binding.
            // An id with no branch, such as SwitchingProvider(this, 35), reaches the else branch
            // and throws an AssertionError carrying that id.
            return when (id) {
                // Id 0 calls viewModelProviders with this component and hands the resulting map to
                // MultiViewModelFactory. Since the field holding id 0 is wrapped in DoubleCheck,
                // this runs at most once per component.
                0 -> {
                    val map = viewModelProviders(component)
                    MultiViewModelFactory(map) as T
                }
                // Id 1 builds a CheckoutViewModel from AppComponent's bubbleController and a new
                // UpdateReesProfileUseCase. It is unscoped, so each get() repeats this work.
                1 -> {
                    val bubbleController = component.dependencies.bubbleController()
                    Preconditions.checkNotNullFromComponent(bubbleController)
                    val updateReesProfileUseCase = CheckoutComponentImpl.updateReesProfileUseCase(component)
                    CheckoutViewModel(bubbleController, updateReesProfileUseCase) as T
                }
                // Id 2 is the largest assembly. On a component where nothing is built yet, its
                // first get() builds every DoubleCheck binding from id 3 to id 31. For example,
                // ids 3, 4 (then 5 and 6), 7 (then 8) and 9 come from the view model's own
                // arguments. The user delegate adds 10 to 16, the delivery delegate adds 17 to 27,
                // and the promotions delegate adds 28 to 31. Later get() calls rebuild only the
                // unscoped parts.
                2 -> {
                    val userDataStore = component.dependencies.userDataStore()
                    Preconditions.checkNotNullFromComponent(userDataStore)
                    val getCityCodeUseCase = component.getCityCodeUseCase()
                    val dependencies = component.dependencies
                    val cartManager = dependencies.cartManager()
                    Preconditions.checkNotNullFromComponent(cartManager)
                    val deviceInfoUseCase = dependencies.deviceInfoUseCase()
                    Preconditions.checkNotNullFromComponent(deviceInfoUseCase)
                    // GetOrdersUseCase takes a city-code use case, the cart manager and
                    // deviceInfoUseCase. The view model separately receives its own
                    // getCityCodeUseCaseForViewModel and a second cart-manager fetch.
                    val getOrdersUseCase = GetOrdersUseCase(getCityCodeUseCase, cartManager, deviceInfoUseCase)
                    val getAirbaFreshOrdersUseCase = CheckoutComponentImpl.getAirbaFreshOrdersUseCase(component)
                    val getCityCodeUseCaseForViewModel = component.getCityCodeUseCase()
                    val cartManagerForViewModel = dependencies.cartManager()
                    Preconditions.checkNotNullFromComponent(cartManagerForViewModel)
                    val navigator = dependencies.navigator()
                    Preconditions.checkNotNullFromComponent(navigator)
                    val languageResources = dependencies.languageResources()
                    Preconditions.checkNotNullFromComponent(languageResources)
                    val freshBrokerHandler = component.freshBrokerHandlerProvider.get()
                    // The shared checkout manager. The delegates built below receive this same
                    // instance, which links the view model's state with theirs.
                    val checkoutManager = component.checkoutManagerProvider.get()
                    val getUserInfoUseCase = CheckoutComponentImpl.getUserInfoUseCase(component)
                    val updateUserInfoUseCase = CheckoutComponentImpl.updateUserInfoUseCase(component)
                    val basketRepository = dependencies.basketRepository()
                    Preconditions.checkNotNullFromComponent(basketRepository)
                    val cartRepository = dependencies.cartRepository()
                    Preconditions.checkNotNullFromComponent(cartRepository)
                    // This GetCartContentUseCase is built over AppComponent's cart repository and
                    // is separate from the one inside the checkout manager (id 4).
                    val getCartContentUseCase = GetCartContentUseCase(cartRepository)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
                    val getBrokerLogoWithAgreementUseCase =
                        CheckoutComponentImpl.getBrokerLogoWithAgreementUseCase(component)
                    val signBrokerAgreementUseCase = CheckoutComponentImpl.signBrokerAgreementUseCase(component)
                    val onlineBrokerAnalytics = component.onlineBrokerAnalyticsProvider.get()
                    val beginCheckoutAnalytics = CheckoutComponentImpl.beginCheckoutAnalytics(component)
                    // Each view model gets four new delegates, built in the order user, trade-in,
                    // delivery, promotions. The order only affects which cached bindings get
                    // created first; the objects passed in are the same either way.
                    val userDelegate = onePageUserDelegate(component)
                    val tradeInDelegate = onePageTradeInDelegate(component)
                    val deliveryDelegate = onePageDeliveryDelegate(component)
                    val promotionsDelegate = onePagePromotionsDelegate(component)
                    // Twenty-two positional arguments that must follow the constructor's declared
                    // order. Several neighbours share types, such as
                    // getCityCodeUseCaseForViewModel and cartManagerForViewModel with those used
                    // for GetOrdersUseCase. Check argument order whenever the constructor changes.
                    OnePageCheckoutViewModel(
                        userDataStore, getOrdersUseCase, getAirbaFreshOrdersUseCase, getCityCodeUseCaseForViewModel,
                        cartManagerForViewModel, navigator, languageResources, freshBrokerHandler, checkoutManager,
                        getUserInfoUseCase, updateUserInfoUseCase, basketRepository, getCartContentUseCase,
                        sessionManager, getBrokerLogoWithAgreementUseCase, signBrokerAgreementUseCase,
                        onlineBrokerAnalytics, beginCheckoutAnalytics, userDelegate, tradeInDelegate,
                        deliveryDelegate, promotionsDelegate,
                    ) as T
                }
                // Id 3 combines app analytics with a fresh ProductIsAirbaFreshUseCase into the
                // handler that the field stores as AirbaFreshBrokerHandler.
                3 -> {
                    val analytics = component.dependencies.analytics()
                    Preconditions.checkNotNullFromComponent(analytics)
                    val productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
                    AirbaFreshBrokerHandlerImpl(analytics, productIsAirbaFreshUseCase) as T
                }
                // Id 4 builds the checkout manager from GetCustomerUseCase, deviceInfoUseCase,
                // GetPaymentMethodsUseCase and GetCartContentUseCase. Fetching the checkout
                // repository here triggers id 5, and through it id 6, on the first build.
                // PaymentMethodsAdapter wraps AppComponent's paymentMethodsApi for
                // GetPaymentMethodsUseCase.
                4 -> {
                    val profileRepository = component.dependencies.profileRepository()
                    Preconditions.checkNotNullFromComponent(profileRepository)
                    val getCustomerUseCase = GetCustomerUseCase(profileRepository)
                    val dependencies = component.dependencies
                    val deviceInfoUseCase = dependencies.deviceInfoUseCase()
                    Preconditions.checkNotNullFromComponent(deviceInfoUseCase)
                    val getCityCodeUseCase = component.getCityCodeUseCase()
                    val checkoutRepository = component.checkoutRepositoryProvider.get()
                    val paymentMethodsApi = dependencies.paymentMethodsApi()
                    Preconditions.checkNotNullFromComponent(paymentMethodsApi)
                    val paymentMethodsAdapter = PaymentMethodsAdapter(paymentMethodsApi)
                    val getPaymentMethodsUseCase =
                        GetPaymentMethodsUseCase(getCityCodeUseCase, checkoutRepository, paymentMethodsAdapter)
                    val cartRepository = dependencies.cartRepository()
                    Preconditions.checkNotNullFromComponent(cartRepository)
                    val getCartContentUseCase = GetCartContentUseCase(cartRepository)
                    CheckoutManagerImpl(
                        getCustomerUseCase, deviceInfoUseCase, getPaymentMethodsUseCase, getCartContentUseCase,
                    ) as T
                }
                // Id 5 combines the cached CheckoutService (id 6) with AppComponent's
                // cityDataStore and languageResources.
                5 -> {
                    val checkoutService = component.checkoutServiceProvider.get()
                    val dependencies = component.dependencies
                    val cityDataStore = dependencies.cityDataStore()
                    Preconditions.checkNotNullFromComponent(cityDataStore)
                    val languageResources = dependencies.languageResources()
                    Preconditions.checkNotNullFromComponent(languageResources)
                    CheckoutRepositoryImpl(checkoutService, cityDataStore, languageResources) as T
                }
                // Id 6 follows the network template that ids 11, 12, 15, 18, 19, 21, 24, 26 and 29
                // repeat with a different host or interface. It checks the api builder,
                // authenticator, auth interceptor, headers interceptor and session manager for
                // null, picks a host, configures clientBuilder, sets up retrofitBuilder and asks
                // the result for the interface class.
                6 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
                    // The base URL comes from the session's environment at the moment this binding
                    // is first built. Because the result is cached, a later change of environment
                    // does not reach this service within the same component.
                    val baseUrl = HostUtils.mainHost(sessionManager.environment())
                    // The array holds only the headers interceptor, and only index 0 is read
                    // below.
                    val interceptors = arrayOf<t_2>(headersInterceptor)
                    val clientBuilder = w_2.a_2()
                    // 30 in TimeUnit.SECONDS is passed to both c and d on the client builder. The
                    // other network bindings pass the same values.
                    val unit = TimeUnit.SECONDS
                    clientBuilder.c(30L, unit)
                    clientBuilder.d(30L, unit)
                    // The calls on clientBuilder run in a fixed sequence: a with the connectivity
                    // interceptor, a with the language interceptor, b with the authenticator, then
                    // a with the headers, device, logging and auth interceptors. The other
                    // authenticated bindings repeat this exact sequence, so keep them in step when
                    // editing one.
                    clientBuilder.a(ApiBuilder.connectivityInterceptor())
                    clientBuilder.a(apiBuilder.languageInterceptor)
                    clientBuilder.b(authenticator)
                    clientBuilder.a(interceptors[0])
                    clientBuilder.a(apiBuilder.deviceInterceptor)
                    clientBuilder.a(apiBuilder.loggingInterceptor)
                    clientBuilder.a(authInterceptor)
                    val retrofitBuilder = x_2.b_2()
                    // retrofitBuilder receives the base URL through b and apiBuilder's converter
                    // factory through a.
                    retrofitBuilder.b(baseUrl)
                    retrofitBuilder.a(apiBuilder.converters.factory())
                    val errorParser = apiBuilder.errorParser
                    // ResultCallAdapterFactory is built from apiBuilder.errorParser and appended
                    // to retrofitBuilder's d list. Every network binding here adds its own new
                    // factory over the same parser.
                    val callAdapterFactory = ResultCallAdapterFactory(errorParser)
                    retrofitBuilder.d.add(callAdapterFactory)
                    // The w_2 instance is created from clientBuilder only after every call on the
                    // builder, so any change to the client setup must stay above this line.
                    retrofitBuilder.a = w_2(clientBuilder)
                    val checkoutService = retrofitBuilder.c().b(CheckoutService::class.java)
                    // checkNotNullFromProvides throws a NullPointerException if the interface
                    // object came back null, instead of letting DoubleCheck cache a null.
                    Preconditions.checkNotNullFromProvides(checkoutService)
                    checkoutService as T
                }
                // Id 7 wraps the cached broker API (id 8) in BrokerRepositoryImpl2; its first
                // build is what triggers id 8.
                7 -> {
                    val brokerApi = component.brokerApiProvider.get()
                    BrokerRepositoryImpl2(brokerApi) as T
                }
                // Id 8 checks only the api builder and session manager and uses
                // HostUtils.brokerHost. Its clientBuilder gets the 30-second values, then the
                // connectivity, language, device and logging interceptors, with no b call and no
                // headers or auth interceptor.
                8 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val sessionManager = component.dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(brokerApi)
                    brokerApi as T
                }
                // Id 9 builds a CreditTracker over app analytics for the OnlineBrokerAnalytics
                // slot.
                9 -> {
                    val analytics = component.dependencies.analytics()
                    Preconditions.checkNotNullFromComponent(analytics)
                    CreditTracker(analytics) as T
                }
                // Id 10 first fetches the three cached auth interfaces (ids 11, 12, 13) and then
                // the cached city repository (id 14). It then combines them with six AppComponent
                // values into AuthRepositoryImpl, in the constructor's positional order. A null
                // from any AppComponent accessor throws before the repository is created.
                10 -> {
                    val authApi = component.authApiProvider.get()
                    val globalAuthApi = component.globalAuthApiProvider.get()
                    val refreshApi = component.refreshApiProvider.get()
                    val dependencies = component.dependencies
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
                    val languageResources = dependencies.languageResources()
                    Preconditions.checkNotNullFromComponent(languageResources)
                    val superAppManager = dependencies.superAppManager()
                    Preconditions.checkNotNullFromComponent(superAppManager)
                    val profileRepository = dependencies.profileRepository()
                    Preconditions.checkNotNullFromComponent(profileRepository)
                    val cityRepository = component.cityRepositoryProvider.get()
                    val cityDataStore = dependencies.cityDataStore()
                    Preconditions.checkNotNullFromComponent(cityDataStore)
                    val analytics = dependencies.analytics()
                    Preconditions.checkNotNullFromComponent(analytics)
                    AuthRepositoryImpl(
                        authApi, globalAuthApi, refreshApi, sessionManager, languageResources, superAppManager,
                        profileRepository, cityRepository, cityDataStore, analytics,
                    ) as T
                }
                // Id 11 uses the authenticated template with HostUtils.accountHost and produces
                // AuthApi.
                11 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(authApi)
                    authApi as T
                }
                // Id 12 uses the authenticated template with HostUtils.authHost and produces
                // GlobalAuthApi.
                12 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(globalAuthApi)
                    globalAuthApi as T
                }
                // Id 13 also uses HostUtils.authHost but skips the authenticator, headers
                // interceptor and auth interceptor, like id 8. It therefore gets its own
                // differently configured client even though the host matches id 12.
                13 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val sessionManager = component.dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(refreshApi)
                    refreshApi as T
                }
                // Id 14 combines the cached city API (id 15), the cached CityDao (id 16) and
                // AppComponent's appInfoDataSource. Its first build therefore also makes the
                // network interface and opens the database.
                14 -> {
                    val cityApi = component.cityApiProvider.get()
                    val cityDao = component.cityDaoProvider.get()
                    val appInfoDataSource = component.dependencies.appInfoDataSource()
                    Preconditions.checkNotNullFromComponent(appInfoDataSource)
                    CityRepositoryImpl(cityApi, cityDao, appInfoDataSource) as T
                }
                // Id 15 uses the authenticated template with the main host and produces
                // CityApiPlaceholder.
                15 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(cityApi)
                    cityApi as T
                }
                // Id 16 builds the database from the application context rather than from
                // component.context itself, so the database is not tied to whatever context the
                // component was given. c is called on the builder before b, and the result of b is
                // cast to CityDatabase to get its dao.
                16 -> {
                    val context = component.context
                    val applicationContext = context.applicationContext
                    val builder: RoomDatabase.Builder<CityDatabase> =
                        Room.databaseBuilder(applicationContext, CityDatabase::class.java, "City.db")
                    builder.c()
                    val cityDao = (builder.b() as CityDatabase).cityDao()
                    Preconditions.checkNotNullFromProvides(cityDao)
                    cityDao as T
                }
                // Id 17 combines the cached delivery API (id 18) and store API (id 19) with
                // cityDataStore and a new GetMerchantTypeUseCase, which wraps its own
                // ProductIsAirbaFreshUseCase.
                17 -> {
                    val deliveryApi = component.deliveryApiProvider.get()
                    val cityDataStore = component.dependencies.cityDataStore()
                    Preconditions.checkNotNullFromComponent(cityDataStore)
                    val storeApiService = component.storeApiServiceProvider.get()
                    val productIsAirbaFreshUseCase = ProductIsAirbaFreshUseCase()
                    val getMerchantTypeUseCase = GetMerchantTypeUseCase(productIsAirbaFreshUseCase)
                    DeliveryRepositoryImpl(deliveryApi, cityDataStore, storeApiService, getMerchantTypeUseCase) as T
                }
                // Id 18 uses the authenticated template with the main host and produces
                // DeliveryApi.
                18 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(deliveryApi)
                    deliveryApi as T
                }
                // Id 19 uses the authenticated template with the main host and produces
                // StoreApiService.
                19 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(storeApiService)
                    storeApiService as T
                }
                // Id 20 wraps the cached address API (id 21) in AddressRepositoryImpl.
                20 -> {
                    val addressApi = component.addressApiProvider.get()
                    AddressRepositoryImpl(addressApi) as T
                }
                // Id 21 uses the authenticated template with HostUtils.accountHost and produces
                // AddressApi.
                21 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(addressApi)
                    addressApi as T
                }
                // Id 22 wraps AppComponent's yandexMapApi, checked for null, in the maps
                // repository.
                22 -> {
                    val yandexMapApi = component.dependencies.yandexMapApi()
                    Preconditions.checkNotNullFromComponent(yandexMapApi)
                    YandexMapsRepositoryImpl(yandexMapApi) as T
                }
                // Id 23 combines the cached calendar API (id 24) with AppComponent's
                // cityDataStore.
                23 -> {
                    val installationCalendarApi = component.installationCalendarApiProvider.get()
                    val cityDataStore = component.dependencies.cityDataStore()
                    Preconditions.checkNotNullFromComponent(cityDataStore)
                    InstallationCalendarRepositoryImpl(installationCalendarApi, cityDataStore) as T
                }
                // Id 24 uses the authenticated template with the main host and produces
                // InstallationCalendarApi.
                24 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(installationCalendarApi)
                    installationCalendarApi as T
                }
                // Id 25 wraps the cached receivers API (id 26) in ReceiversRepositoryImpl.
                25 -> {
                    val receiversApi = component.receiversApiProvider.get()
                    ReceiversRepositoryImpl(receiversApi) as T
                }
                // Id 26 uses the authenticated template with HostUtils.accountHost and produces
                // ReceiversApi.
                26 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(receiversApi)
                    receiversApi as T
                }
                // Id 27 wraps app analytics in a DeliveryAnalyticsPlaceholder, cached for the
                // delivery delegate.
                27 -> {
                    val analytics = component.dependencies.analytics()
                    Preconditions.checkNotNullFromComponent(analytics)
                    DeliveryAnalyticsPlaceholder(analytics) as T
                }
                // Id 28 builds the marketing repository from the cached marketing API (id 29), the
                // session manager, the webSocketManager and a new SavePromoCodeUseCase. That use
                // case gets the cached promo-code store (id 30) and a second session-manager
                // fetch. The first build here therefore also creates ids 29, 30 and 31.
                28 -> {
                    val marketingApi = component.marketingApiProvider.get()
                    val dependencies = component.dependencies
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
                    val webSocketManager = dependencies.webSocketManager()
                    Preconditions.checkNotNullFromComponent(webSocketManager)
                    val promoCodeDataStore = component.promoCodeDataStoreProvider.get()
                    val sessionManagerForSave = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManagerForSave)
                    val savePromoCodeUseCase = SavePromoCodeUseCase(promoCodeDataStore, sessionManagerForSave)
                    MarketingRepositoryImpl(marketingApi, sessionManager, webSocketManager, savePromoCodeUseCase) as T
                }
                // Id 29 uses the authenticated template with the main host and produces
                // MarketingApi.
                29 -> {
                    val apiBuilder = component.dependencies.apiBuilder()
                    Preconditions.checkNotNullFromComponent(apiBuilder)
                    val dependencies = component.dependencies
                    val authenticator = dependencies.authenticator()
                    Preconditions.checkNotNullFromComponent(authenticator)
                    val authInterceptor = dependencies.authInterceptor()
                    Preconditions.checkNotNullFromComponent(authInterceptor)
                    val headersInterceptor = dependencies.headersInterceptor()
                    Preconditions.checkNotNullFromComponent(headersInterceptor)
                    val sessionManager = dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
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
                    Preconditions.checkNotNullFromProvides(marketingApi)
                    marketingApi as T
                }
                // Id 30 takes its context from the cached context binding (id 31) rather than
                // reading component.context directly; both routes yield the component's context.
                30 -> {
                    val context = component.contextProvider.get()
                    PromoCodeDataStoreImpl(context) as T
                }
                // Id 31 returns component.context as the value of the context binding.
                31 -> {
                    val context = component.context
                    if (context == null) {
                        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    }
                    context as T
                }
                // Id 32 builds the payment view model from seven positional arguments.
                // createOrderUseCase, paymentRepository, paymentLauncher, purchaseAnalytics and
                // navigator come from AppComponent. GetSelectedCityUseCase is built over
                // cityDataStore and the cached city repository, and
                // OrderDetailsCacheHolderPlaceholder wraps the payment repository. The shared
                // checkout manager completes the set. Each get() builds new instances of all of
                // these except the cached city repository and checkout manager.
                32 -> {
                    val createOrderUseCase = component.dependencies.createOrderUseCase()
                    Preconditions.checkNotNullFromComponent(createOrderUseCase)
                    val dependencies = component.dependencies
                    val cityDataStore = dependencies.cityDataStore()
                    Preconditions.checkNotNullFromComponent(cityDataStore)
                    val cityRepository = component.cityRepositoryProvider.get()
                    val getSelectedCityUseCase = GetSelectedCityUseCase(cityDataStore, cityRepository)
                    val paymentRepository = dependencies.paymentRepository()
                    Preconditions.checkNotNullFromComponent(paymentRepository)
                    val orderDetailsCacheHolder = OrderDetailsCacheHolderPlaceholder(paymentRepository)
                    val paymentLauncher = dependencies.paymentLauncher()
                    Preconditions.checkNotNullFromComponent(paymentLauncher)
                    val purchaseAnalytics = dependencies.purchaseAnalytics()
                    Preconditions.checkNotNullFromComponent(purchaseAnalytics)
                    val navigator = dependencies.navigator()
                    Preconditions.checkNotNullFromComponent(navigator)
                    val checkoutManager = component.checkoutManagerProvider.get()
                    CheckoutPaymentViewModel(
                        createOrderUseCase, getSelectedCityUseCase, orderDetailsCacheHolder, paymentLauncher,
                        purchaseAnalytics, navigator, checkoutManager,
                    ) as T
                }
                // Id 33 needs only AppComponent's calculatorRepository and sessionManager, each
                // checked for null.
                33 -> {
                    val calculatorRepository = component.dependencies.calculatorRepository()
                    Preconditions.checkNotNullFromComponent(calculatorRepository)
                    val sessionManager = component.dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
                    CheckoutElneDorViewModel(calculatorRepository, sessionManager) as T
                }
                // Id 34 combines the application from AppComponent, a new GooglePayUseCase over
                // the cached checkout repository, and the session manager. The first call builds
                // ids 5 and 6 if nothing has yet.
                34 -> {
                    val application = component.dependencies.application()
                    Preconditions.checkNotNullFromComponent(application)
                    val checkoutRepository = component.checkoutRepositoryProvider.get()
                    val googlePayUseCase = GooglePayUseCase(checkoutRepository)
                    val sessionManager = component.dependencies.sessionManager()
                    Preconditions.checkNotNullFromComponent(sessionManager)
                    GooglePayViewModel(application, googlePayUseCase, sessionManager) as T
                }
                else -> throw AssertionError(id)
            }
        }
    }
}
