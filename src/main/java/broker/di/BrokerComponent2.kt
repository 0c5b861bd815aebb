/*
 * Builds the objects behind five view models from a hand-written table of numbered factories
 * instead of generated code. Each field holds a Provider backed by a FactoryProvider with an
 * integer id, and FactoryProvider.get switches on that id to construct one object. It takes
 * collaborators from AppComponent, passing each through NullChecks.checkFromComponent, or from
 * sibling provider fields, so calling one get can set off a chain, such as a view model building a
 * repository that builds its network API. Fields wrapped in ProviderFactory.singleton are meant to
 * be built once per component, while view model providers are left unwrapped and build a new
 * instance on each get.
 */
package broker.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.checkout.api.BankStatementApi
import app.checkout.api.CartBrokerApi
import app.checkout.api.KaspiLinkApi
import app.checkout.api.LoanLimitApi
import app.checkout.api.StatementBanksApi
import torlevan.BrokerArgumentsRepository
import app.statement.BankSelectionViewModel
import bankstatement.BankStatementViewModel
import brokeranalytics.OfflineBrokerAnalytics
import brokeranalytics.OnlineBrokerAnalytics
import checks.NullChecks
import app.city.CityDataStoreHolder
import com.google.common.collect.ImmutableMap
import component.AppComponent
import component.ViewModelFactory
import app.core.NavigationDefaults
import creditlimit.CreditLimitPushUseCase
import result.HostUtils
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import dagger.internal.Provider
import inject.ProviderFactory
import kz.lanvotia.broker.data.repository.BrokerRepositoryImpl
import kz.lanvotia.broker.data.repository.CreditLimitRepositoryImpl
import kz.lanvotia.broker.data.repository.KaspiRepositoryImpl
import kz.lanvotia.broker.data.repository.StatementRepositoryImpl
import kz.lanvotia.broker.ui.broker.BrokerViewModel
import kz.lanvotia.broker.ui.offers.BrokerOffersViewModel
import kz.lanvotia.broker.ui.sms.BrokerSmsViewModel
import kz.lanvotia.broker.useCase.CreateRetailUseCase
import kz.lanvotia.broker.useCase.CreditLimitUseCase
import kz.lanvotia.broker.useCase.ValidateOrderUseCase
import kz.lanvotia.mobile.domain.GetAgreementUseCase
import kz.lanvotia.mobile.domain.GetBrokerLogoWithAgreementUseCase
import kz.lanvotia.mobile.domain.SignBrokerAgreementUseCase
import kz.lanvotia.mobile.domain.VerifyBrokerUseCase
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import network.NetworkModule
import network.ResultCallAdapterFactory
import purchase.OfflinePurchaseAnalytics
import sync.data.CountRepository
import sync.data.DataSyncer
import sync.data.ItemRepository
import sync.data.ValueFetcher
import rest.Retrofit
import valberex.AnalyticsHolder
import valberex.AnalyticsWrapper
import valberex.CreditTracker
import valberex.OfflineCreditTracker
import usecases.BankSelectionUseCase
import usecases.StatementSyncRepository
import usecases.StatementUploadRepository
import usecases.StatementValueRepository
import validation.OrderValidator
import java.util.concurrent.TimeUnit

/**
 * Implements BrokerComponent over an AppComponent and a Context. Each FactoryProvider keeps a
 * reference to this object and reads sibling fields only inside get, so get must not run before
 * the constructor has finished. Otherwise fields declared further down would still be unset, since
 * Kotlin assigns properties in declaration order.
 */
class BrokerComponent2(val appComponent: AppComponent, val context: Context) : BrokerComponent {
    /**
     * Id 0. Branch 5 reads it twice and branch 6 once; with the singleton wrapper, all three reads
     * return one BrokerArgumentsRepository per component.
     */
    val cache: Provider<BrokerArgumentsRepository> =
        ProviderFactory.singleton(FactoryProvider<BrokerArgumentsRepository>(this, 0))
    /**
     * Id 4. Built on first get, which normally comes from branch 3 when brokerRepository is first
     * needed.
     */
    val dragonApi: Provider<CartBrokerApi> = ProviderFactory.singleton(FactoryProvider<CartBrokerApi>(this, 4))
    /**
     * This DataSyncer wraps dragonApi and is distinct from appComponent.brokerRepository(). Branch
     * 2 uses this one only as its logoRepository and uses the AppComponent one everywhere else.
     */
    val brokerRepository: Provider<DataSyncer> = ProviderFactory.singleton(FactoryProvider<DataSyncer>(this, 3))
    /**
     * Ids do not follow declaration order, so this unwrapped provider is id 2 while the field
     * above it is id 3; keep the id in each field and the matching when branch in step.
     */
    val brokerViewModelProvider: Provider<BrokerViewModel> = FactoryProvider(this, 2)
    val brokerSmsViewModelProvider: Provider<BrokerSmsViewModel> = FactoryProvider(this, 5)
    /**
     * Id 7. The field type is OnlineBrokerAnalytics, but branch 7 returns a CreditTracker around
     * lanvotiaAnalytics; it is consumed only by branch 6.
     */
    val basketStore: Provider<OnlineBrokerAnalytics> =
        ProviderFactory.singleton(FactoryProvider<OnlineBrokerAnalytics>(this, 7))
    /**
     * Id 8, the offline counterpart built as OfflineCreditTracker and likewise read only by branch
     * 6.
     */
    val orderStore: Provider<OfflineBrokerAnalytics> =
        ProviderFactory.singleton(FactoryProvider<OfflineBrokerAnalytics>(this, 8))
    /**
     * Id 10. The first get on creditLimitRepository (id 9) triggers this, so the LoanLimitApi
     * client is built lazily from the offers view model path.
     */
    val creditLimitApi: Provider<LoanLimitApi> = ProviderFactory.singleton(FactoryProvider<LoanLimitApi>(this, 10))
    /**
     * Branch 6 calls get on this twice, once for CreditLimitUseCase and once for
     * CreditLimitPushUseCase; the singleton wrapper makes both use the same CountRepository.
     */
    val creditLimitRepository: Provider<CountRepository> =
        ProviderFactory.singleton(FactoryProvider<CountRepository>(this, 9))
    /**
     * Id 12, reached through bubbleRepository (id 11) when branch 6 builds its
     * StatementValueRepository.
     */
    val kaspiApi: Provider<KaspiLinkApi> = ProviderFactory.singleton(FactoryProvider<KaspiLinkApi>(this, 12))
    val bubbleRepository: Provider<ValueFetcher> = ProviderFactory.singleton(FactoryProvider<ValueFetcher>(this, 11))
    val brokerOffersViewModelProvider: Provider<BrokerOffersViewModel> = FactoryProvider(this, 6)
    /**
     * Ids 15 and 16 are both built the first time bankRepository (id 14) is requested,
     * statementApi first because Kotlin evaluates constructor arguments left to right.
     */
    val statementApi: Provider<BankStatementApi> =
        ProviderFactory.singleton(FactoryProvider<BankStatementApi>(this, 15))
    val banksApi: Provider<StatementBanksApi> = ProviderFactory.singleton(FactoryProvider<StatementBanksApi>(this, 16))
    /**
     * Shared by ids 13 and 17, so both statement view models work against one
     * StatementRepositoryImpl per component.
     */
    val bankRepository: Provider<ItemRepository> = ProviderFactory.singleton(FactoryProvider<ItemRepository>(this, 14))
    /**
     * Despite its name, this provider builds BankSelectionViewModel, and loanViewModelProvider
     * below builds BankStatementViewModel.
     */
    val statementViewModelProvider: Provider<BankSelectionViewModel> = FactoryProvider(this, 13)
    val loanViewModelProvider: Provider<BankStatementViewModel> = FactoryProvider(this, 17)
    /**
     * Id 1, declared last but read only inside get, so it can reference the five view model
     * providers declared above it; it is the one place those providers are exposed by class.
     */
    val viewModelFactory: Provider<ViewModelProvider.Factory> =
        ProviderFactory.singleton(FactoryProvider<ViewModelProvider.Factory>(this, 1))

    companion object {
        // Builds a fresh GetProfileUseCase on every call rather than caching one; branches 2, 5
        // and 6 each call it, so every view model gets its own use case around whatever
        // profileRepository and sessionManager AppComponent returns.
        @JvmStatic
        fun createGetProfileUseCase(component: BrokerComponent2): GetProfileUseCase {
            val appComponent = component.appComponent
            val profileRepository = appComponent.profileRepository()
            NullChecks.checkFromComponent(profileRepository)
            val sessionManager = appComponent.sessionManager()
            NullChecks.checkFromComponent(sessionManager)
            return GetProfileUseCase(profileRepository, sessionManager)
        }
    }

    // Builds the binding selected by providerId.
    class FactoryProvider<T>(
        val component: BrokerComponent2,
        val providerId: Int,
    ) : Provider<T> {
        /**
         * T is fixed only by the field that created this provider, and erasure makes each `as T`
         * unchecked. A branch returning the wrong type does not fail here; it fails with
         * ClassCastException where the caller first uses the value as its declared type.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // The when has no else. Every branch returns, so any id outside 0 to 17 falls through
            // to the AssertionError at the end; FactoryProvider(component, 18).get() throws with
            // 18 as its message.
            when (providerId) {
                0 -> { // BrokerArgumentsRepository cache
                    // Constructed with its defaults on every call; because the cache field is a
                    // singleton, this branch normally runs once per component.
                    return BrokerArgumentsRepository() as T
                }
                // The map holds providers, not instances, so the factory builds a view model only
                // when one is requested, and a new one each time because these five providers are
                // unwrapped. Guava's ImmutableMap.of throws IllegalArgumentException on a
                // duplicate key, so registering the same class twice fails when this branch runs.
                // A new view model needs both an entry here and its own provider field.
                1 -> { // ViewModelProvider.Factory viewModelFactory
                    return ViewModelFactory(
                        ImmutableMap.of(
                            BrokerViewModel::class.java, component.brokerViewModelProvider,
                            BrokerSmsViewModel::class.java, component.brokerSmsViewModelProvider,
                            BrokerOffersViewModel::class.java, component.brokerOffersViewModelProvider,
                            BankSelectionViewModel::class.java, component.statementViewModelProvider,
                            BankStatementViewModel::class.java, component.loanViewModelProvider,
                        ),
                    ) as T
                }
                // Calls appComponent.brokerRepository() four times (screen data, agreement,
                // signing, verification) and brokerOrderRepository() three times. Whether those
                // calls return one shared instance depends on AppComponent, not on this code.
                2 -> { // BrokerViewModel brokerViewModelProvider
                    val brokerRepository = component.appComponent.brokerRepository()
                    NullChecks.checkFromComponent(brokerRepository)
                    val appComponent = component.appComponent
                    val cityDataSource = appComponent.cityDataSource()
                    NullChecks.checkFromComponent(cityDataSource)
                    // A new CityDataStoreHolder is made per view model; branches 5 and 6 build
                    // their own in the same way.
                    val cityDataStoreHolder = CityDataStoreHolder(cityDataSource)
                    val getProfileUseCase = BrokerComponent2.createGetProfileUseCase(component)
                    val agreementRepository = appComponent.brokerRepository()
                    NullChecks.checkFromComponent(agreementRepository)
                    val getAgreementUseCase = GetAgreementUseCase(agreementRepository)
                    // The one collaborator here taken from this component rather than
                    // AppComponent; its first get also builds dragonApi through branch 3.
                    val logoRepository = component.brokerRepository.get()
                    val statementSyncRepository = StatementSyncRepository(logoRepository)
                    // Combines the agreement use case with the logo lookup, so this view model
                    // receives one composed use case instead of the two parts.
                    val getBrokerLogoWithAgreementUseCase =
                        GetBrokerLogoWithAgreementUseCase(getAgreementUseCase, statementSyncRepository)
                    val signRepository = appComponent.brokerRepository()
                    NullChecks.checkFromComponent(signRepository)
                    val signBrokerAgreementUseCase = SignBrokerAgreementUseCase(signRepository)
                    val appPreferences = appComponent.appPreferences()
                    NullChecks.checkFromComponent(appPreferences)
                    val configRepository = appComponent.configRepository()
                    NullChecks.checkFromComponent(configRepository)
                    val validateOrderRepository = appComponent.brokerOrderRepository()
                    NullChecks.checkFromComponent(validateOrderRepository)
                    // Each ValidateOrderUseCase gets its own OrderValidator; branch 5 builds a
                    // separate pair.
                    val validateOrderUseCase = ValidateOrderUseCase(validateOrderRepository, OrderValidator())
                    val brokerOrderRepository = appComponent.brokerOrderRepository()
                    NullChecks.checkFromComponent(brokerOrderRepository)
                    val verifyRepository = appComponent.brokerRepository()
                    NullChecks.checkFromComponent(verifyRepository)
                    val verifyBrokerUseCase = VerifyBrokerUseCase(verifyRepository)
                    val retailRepository = appComponent.brokerOrderRepository()
                    NullChecks.checkFromComponent(retailRepository)
                    val lanvotiaAnalytics = appComponent.lanvotiaAnalytics()
                    NullChecks.checkFromComponent(lanvotiaAnalytics)
                    // OfflinePurchaseAnalytics is wrapped around lanvotiaAnalytics afresh for each
                    // CreateRetailUseCase; branch 5 repeats this for its own instance.
                    val createRetailUseCase =
                        CreateRetailUseCase(retailRepository, OfflinePurchaseAnalytics(lanvotiaAnalytics))
                    val snackBarController = appComponent.snackBarController()
                    NullChecks.checkFromComponent(snackBarController)
                    // Arguments are positional and are passed straight into the constructor, so
                    // the order here must stay in step with the BrokerViewModel constructor
                    // whenever a parameter is added or moved.
                    return BrokerViewModel(
                        brokerRepository,
                        cityDataStoreHolder,
                        getProfileUseCase,
                        getBrokerLogoWithAgreementUseCase,
                        signBrokerAgreementUseCase,
                        appPreferences,
                        configRepository,
                        validateOrderUseCase,
                        brokerOrderRepository,
                        verifyBrokerUseCase,
                        createRetailUseCase,
                        snackBarController,
                    ) as T
                }
                // Builds the DataSyncer from dragonApi; asking for it the first time also
                // constructs the whole CartBrokerApi client in branch 4.
                3 -> { // DataSyncer brokerRepository
                    return BrokerRepositoryImpl(
                        component.dragonApi.get(),
                    ) as T
                }
                // The base URL comes from HostUtils.resolveBrokerUrl and the session environment
                // at the moment this branch runs. While the singleton wrapper keeps the result, a
                // later change to sessionManager.environment does not reach this API.
                4 -> { // CartBrokerApi dragonApi
                    val networkModule = component.appComponent.networkModule()
                    NullChecks.checkFromComponent(networkModule)
                    val sessionManager = component.appComponent.sessionManager()
                    NullChecks.checkFromComponent(sessionManager)
                    val baseUrl = HostUtils.resolveBrokerUrl(sessionManager.environment)
                    // OkHttp runs application interceptors in the order they are added: default,
                    // then base, then pre, then post. This client adds no authenticator, headers
                    // or auth interceptor, unlike ids 10, 12 and 15.
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    // Connect and read are set to 30 seconds each; other timeouts keep OkHttp's
                    // builder defaults.
                    clientBuilder.connectTimeout(30L, unit)
                    clientBuilder.readTimeout(30L, unit)
                    clientBuilder.addInterceptor(NetworkModule.defaultInterceptor())
                    clientBuilder.addInterceptor(networkModule.baseInterceptor)
                    clientBuilder.addInterceptor(networkModule.preInterceptor)
                    clientBuilder.addInterceptor(networkModule.postInterceptor)
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl(baseUrl)
                    retrofitBuilder.addConverterFactory(networkModule.converterProvider.converterFactory())
                    // The factory is added to the builder's list directly.
                    // ResultCallAdapterFactory receives the network module's serializer, the same
                    // one every API branch here uses.
                    retrofitBuilder.callAdapterFactories.add(ResultCallAdapterFactory(networkModule.serializer))
                    // The OkHttpClient is built from the configured builder only at this point, so
                    // every timeout and interceptor call must come before this line to take
                    // effect.
                    retrofitBuilder.callFactory = OkHttpClient(clientBuilder)
                    val api = retrofitBuilder.build().create(CartBrokerApi::class.java)
                    // The created API goes through NullChecks.checkFromProvides rather than
                    // checkFromComponent, the same split that every API branch here keeps.
                    NullChecks.checkFromProvides(api)
                    return api as T
                }
                // Takes arguments and argumentsCopy from the same cache provider. With the
                // singleton wrapper, the view model receives one BrokerArgumentsRepository in two
                // parameters, so changes made through either are visible through the other.
                5 -> { // BrokerSmsViewModel brokerSmsViewModelProvider
                    val appPreferences = component.appComponent.appPreferences()
                    NullChecks.checkFromComponent(appPreferences)
                    val appComponent = component.appComponent
                    val brokerRepository = appComponent.brokerRepository()
                    NullChecks.checkFromComponent(brokerRepository)
                    val brokerOrderRepository = appComponent.brokerOrderRepository()
                    NullChecks.checkFromComponent(brokerOrderRepository)
                    val retailRepository = appComponent.brokerOrderRepository()
                    NullChecks.checkFromComponent(retailRepository)
                    val lanvotiaAnalytics = appComponent.lanvotiaAnalytics()
                    NullChecks.checkFromComponent(lanvotiaAnalytics)
                    val createRetailUseCase =
                        CreateRetailUseCase(retailRepository, OfflinePurchaseAnalytics(lanvotiaAnalytics))
                    val cityDataSource = appComponent.cityDataSource()
                    NullChecks.checkFromComponent(cityDataSource)
                    val cityDataStoreHolder = CityDataStoreHolder(cityDataSource)
                    val validateOrderRepository = appComponent.brokerOrderRepository()
                    NullChecks.checkFromComponent(validateOrderRepository)
                    val validateOrderUseCase = ValidateOrderUseCase(validateOrderRepository, OrderValidator())
                    val arguments = component.cache.get()
                    val argumentsCopy = component.cache.get()
                    val configRepository = appComponent.configRepository()
                    NullChecks.checkFromComponent(configRepository)
                    val getProfileUseCase = BrokerComponent2.createGetProfileUseCase(component)
                    val signRepository = appComponent.brokerRepository()
                    NullChecks.checkFromComponent(signRepository)
                    val signBrokerAgreementUseCase = SignBrokerAgreementUseCase(signRepository)
                    val verifyRepository = appComponent.brokerRepository()
                    NullChecks.checkFromComponent(verifyRepository)
                    val verifyBrokerUseCase = VerifyBrokerUseCase(verifyRepository)
                    // Twelve positional arguments. Their order differs from BrokerViewModel's even
                    // where the objects are the same, so copy with care between the two branches.
                    return BrokerSmsViewModel(
                        appPreferences,
                        brokerRepository,
                        brokerOrderRepository,
                        createRetailUseCase,
                        cityDataStoreHolder,
                        validateOrderUseCase,
                        arguments,
                        argumentsCopy,
                        configRepository,
                        getProfileUseCase,
                        signBrokerAgreementUseCase,
                        verifyBrokerUseCase,
                    ) as T
                }
                // The largest graph, with 22 constructor arguments. Its gets set off ids 7, 8, 0,
                // 9 with 10, and 11 with 12, so the first offers view model in a component also
                // builds the LoanLimitApi and KaspiLinkApi clients.
                6 -> { // BrokerOffersViewModel brokerOffersViewModelProvider
                    val brokerRepository = component.appComponent.brokerRepository()
                    NullChecks.checkFromComponent(brokerRepository)
                    val appComponent = component.appComponent
                    val brokerOrderRepository = appComponent.brokerOrderRepository()
                    NullChecks.checkFromComponent(brokerOrderRepository)
                    val basketRepository = appComponent.basketRepository()
                    NullChecks.checkFromComponent(basketRepository)
                    val appUtils = appComponent.appUtils()
                    NullChecks.checkFromComponent(appUtils)
                    // basketStore and orderStore are the two analytics trackers from branches 7
                    // and 8, each wrapping its own fetch of lanvotiaAnalytics.
                    val onlineAnalytics = component.basketStore.get()
                    val offlineAnalytics = component.orderStore.get()
                    val purchaseAnalytics = appComponent.purchaseAnalytics()
                    NullChecks.checkFromComponent(purchaseAnalytics)
                    val arguments = component.cache.get()
                    val createOrderUseCase = appComponent.createOrderUseCase()
                    NullChecks.checkFromComponent(createOrderUseCase)
                    val creditLimitRepository = component.creditLimitRepository.get()
                    val creditLimitBrokerRepository = appComponent.brokerRepository()
                    NullChecks.checkFromComponent(creditLimitBrokerRepository)
                    // Pairs the component's CountRepository with AppComponent's broker repository,
                    // which is the only cross-source use case in this file.
                    val creditLimitUseCase = CreditLimitUseCase(creditLimitRepository, creditLimitBrokerRepository)
                    val pushRepository = component.creditLimitRepository.get()
                    val creditLimitPushUseCase = CreditLimitPushUseCase(pushRepository)
                    // lanvotiaAnalytics is fetched separately for AnalyticsHolder and
                    // AnalyticsWrapper; each wrapper gets its own object around whatever
                    // appComponent returns.
                    val holderAnalytics = appComponent.lanvotiaAnalytics()
                    NullChecks.checkFromComponent(holderAnalytics)
                    val analyticsHolder = AnalyticsHolder(holderAnalytics)
                    val bubbleController = appComponent.bubbleController()
                    NullChecks.checkFromComponent(bubbleController)
                    val deviceInfoProvider = appComponent.deviceInfoProvider()
                    NullChecks.checkFromComponent(deviceInfoProvider)
                    val brokerLocalDataSource = appComponent.brokerLocalDataSource()
                    NullChecks.checkFromComponent(brokerLocalDataSource)
                    val orderSyncManager = appComponent.orderSyncManager()
                    NullChecks.checkFromComponent(orderSyncManager)
                    val cityDataSource = appComponent.cityDataSource()
                    NullChecks.checkFromComponent(cityDataSource)
                    val cityDataStoreHolder = CityDataStoreHolder(cityDataSource)
                    val cartItem = appComponent.cartItem()
                    NullChecks.checkFromComponent(cartItem)
                    val wrapperAnalytics = appComponent.lanvotiaAnalytics()
                    NullChecks.checkFromComponent(wrapperAnalytics)
                    val analyticsWrapper = AnalyticsWrapper(wrapperAnalytics)
                    // Reaches KaspiRepositoryImpl through bubbleRepository and adapts it with
                    // StatementValueRepository before handing it to the view model.
                    val valueFetcher = component.bubbleRepository.get()
                    val statementValueRepository = StatementValueRepository(valueFetcher)
                    val getProfileUseCase = BrokerComponent2.createGetProfileUseCase(component)
                    val sessionManager = appComponent.sessionManager()
                    NullChecks.checkFromComponent(sessionManager)
                    // Positional again; with 22 parameters, check the constructor order whenever
                    // an argument is added.
                    return BrokerOffersViewModel(
                        brokerRepository,
                        brokerOrderRepository,
                        basketRepository,
                        appUtils,
                        onlineAnalytics,
                        offlineAnalytics,
                        purchaseAnalytics,
                        arguments,
                        createOrderUseCase,
                        creditLimitUseCase,
                        creditLimitPushUseCase,
                        analyticsHolder,
                        bubbleController,
                        deviceInfoProvider,
                        brokerLocalDataSource,
                        orderSyncManager,
                        cityDataStoreHolder,
                        cartItem,
                        analyticsWrapper,
                        statementValueRepository,
                        getProfileUseCase,
                        sessionManager,
                    ) as T
                }
                // The field type is OnlineBrokerAnalytics while this returns a CreditTracker; the
                // unchecked cast relies on CreditTracker being that type.
                7 -> { // OnlineBrokerAnalytics basketStore
                    val lanvotiaAnalytics = component.appComponent.lanvotiaAnalytics()
                    NullChecks.checkFromComponent(lanvotiaAnalytics)
                    return CreditTracker(lanvotiaAnalytics) as T
                }
                8 -> { // OfflineBrokerAnalytics orderStore
                    val lanvotiaAnalytics = component.appComponent.lanvotiaAnalytics()
                    NullChecks.checkFromComponent(lanvotiaAnalytics)
                    return OfflineCreditTracker(lanvotiaAnalytics) as T
                }
                // Builds the CountRepository over creditLimitApi, so the first get here also runs
                // branch 10.
                9 -> { // CountRepository creditLimitRepository
                    return CreditLimitRepositoryImpl(
                        component.creditLimitApi.get(),
                    ) as T
                }
                // Uses HostUtils.resolveBaseUrl, the same resolver as branch 16, yet this client
                // adds authentication while that one does not. The interceptor order is default,
                // base, headers, pre, post and auth, and the same order is repeated in branches 12
                // and 15.
                10 -> { // LoanLimitApi creditLimitApi
                    val networkModule = component.appComponent.networkModule()
                    NullChecks.checkFromComponent(networkModule)
                    val appComponent = component.appComponent
                    val headersInterceptor = appComponent.headersInterceptor()
                    NullChecks.checkFromComponent(headersInterceptor)
                    val authenticator = appComponent.authenticator()
                    NullChecks.checkFromComponent(authenticator)
                    val authInterceptor = appComponent.authInterceptor()
                    NullChecks.checkFromComponent(authInterceptor)
                    val sessionManager = appComponent.sessionManager()
                    NullChecks.checkFromComponent(sessionManager)
                    val baseUrl = HostUtils.resolveBaseUrl(sessionManager.environment)
                    // Holds only headersInterceptor; the loop below adds it, and authInterceptor
                    // is added once, after postInterceptor.
                    val interceptors = arrayOf<Interceptor>(headersInterceptor)
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeout(30L, unit)
                    clientBuilder.readTimeout(30L, unit)
                    clientBuilder.addInterceptor(NetworkModule.defaultInterceptor())
                    clientBuilder.addInterceptor(networkModule.baseInterceptor)
                    // OkHttp consults the authenticator when a response asks for credentials, such
                    // as a 401; that step is separate from the interceptor chain.
                    clientBuilder.authenticator(authenticator)
                    // The bound 1 matches the array size; the loop would go out of bounds if the
                    // array shrank without it.
                    for (i in 0 until 1) {
                        clientBuilder.addInterceptor(interceptors[i])
                    }
                    // authInterceptor is added last, so on the way out it sees the request after
                    // pre and post have run, and on the way back it sees the response before they
                    // do.
                    clientBuilder.addInterceptor(networkModule.preInterceptor)
                    clientBuilder.addInterceptor(networkModule.postInterceptor)
                    clientBuilder.addInterceptor(authInterceptor)
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl(baseUrl)
                    retrofitBuilder.addConverterFactory(networkModule.converterProvider.converterFactory())
                    retrofitBuilder.callAdapterFactories.add(ResultCallAdapterFactory(networkModule.serializer))
                    retrofitBuilder.callFactory = OkHttpClient(clientBuilder)
                    val api = retrofitBuilder.build().create(LoanLimitApi::class.java)
                    NullChecks.checkFromProvides(api)
                    return api as T
                }
                // Unlike the other repositories, this one also takes cityDataSource from
                // AppComponent along with its API.
                11 -> { // ValueFetcher bubbleRepository
                    val kaspiApi = component.kaspiApi.get()
                    val cityDataSource = component.appComponent.cityDataSource()
                    NullChecks.checkFromComponent(cityDataSource)
                    return KaspiRepositoryImpl(kaspiApi, cityDataSource) as T
                }
                // Same interceptor order and authenticator as branch 10, but the headers
                // interceptor is read at index 0 directly instead of through a loop.
                12 -> { // KaspiLinkApi kaspiApi
                    val networkModule = component.appComponent.networkModule()
                    NullChecks.checkFromComponent(networkModule)
                    val appComponent = component.appComponent
                    val headersInterceptor = appComponent.headersInterceptor()
                    NullChecks.checkFromComponent(headersInterceptor)
                    val authenticator = appComponent.authenticator()
                    NullChecks.checkFromComponent(authenticator)
                    val authInterceptor = appComponent.authInterceptor()
                    NullChecks.checkFromComponent(authInterceptor)
                    // The host is chosen from the NavigationDefaults.kaspiProduction flag, not the
                    // session environment, and it is read only when the API is first built.
                    val baseUrl = if (NavigationDefaults.kaspiProduction) {
                        "https://api.store.example/"
                    } else {
                        "https://bapi.store.example/"
                    }
                    val interceptors = arrayOf<Interceptor>(headersInterceptor)
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeout(30L, unit)
                    clientBuilder.readTimeout(30L, unit)
                    clientBuilder.addInterceptor(NetworkModule.defaultInterceptor())
                    clientBuilder.addInterceptor(networkModule.baseInterceptor)
                    clientBuilder.authenticator(authenticator)
                    clientBuilder.addInterceptor(interceptors[0])
                    clientBuilder.addInterceptor(networkModule.preInterceptor)
                    clientBuilder.addInterceptor(networkModule.postInterceptor)
                    clientBuilder.addInterceptor(authInterceptor)
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl(baseUrl)
                    retrofitBuilder.addConverterFactory(networkModule.converterProvider.converterFactory())
                    retrofitBuilder.callAdapterFactories.add(ResultCallAdapterFactory(networkModule.serializer))
                    retrofitBuilder.callFactory = OkHttpClient(clientBuilder)
                    val api = retrofitBuilder.build().create(KaspiLinkApi::class.java)
                    NullChecks.checkFromProvides(api)
                    return api as T
                }
                // Wraps the shared bankRepository in a BankSelectionUseCase; each get yields a new
                // view model and use case over one repository.
                13 -> { // BankSelectionViewModel statementViewModelProvider
                    val statementRepository = component.bankRepository.get()
                    return BankSelectionViewModel(
                        BankSelectionUseCase(statementRepository),
                    ) as T
                }
                // Needs both statement APIs; with the singleton wrappers, later gets reuse the
                // clients built here.
                14 -> { // ItemRepository bankRepository
                    return StatementRepositoryImpl(
                        component.statementApi.get(),
                        component.banksApi.get(),
                    ) as T
                }
                // The base URL comes from HostUtils.resolveBankUrl. Its locals are fetched in a
                // different order from branch 10, but the interceptors are added in the same
                // order.
                15 -> { // BankStatementApi statementApi
                    val networkModule = component.appComponent.networkModule()
                    NullChecks.checkFromComponent(networkModule)
                    val appComponent = component.appComponent
                    val sessionManager = appComponent.sessionManager()
                    NullChecks.checkFromComponent(sessionManager)
                    val authenticator = appComponent.authenticator()
                    NullChecks.checkFromComponent(authenticator)
                    val authInterceptor = appComponent.authInterceptor()
                    NullChecks.checkFromComponent(authInterceptor)
                    val headersInterceptor = appComponent.headersInterceptor()
                    NullChecks.checkFromComponent(headersInterceptor)
                    val baseUrl = HostUtils.resolveBankUrl(sessionManager.environment)
                    val interceptors = arrayOf<Interceptor>(headersInterceptor)
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeout(30L, unit)
                    clientBuilder.readTimeout(30L, unit)
                    clientBuilder.addInterceptor(NetworkModule.defaultInterceptor())
                    clientBuilder.addInterceptor(networkModule.baseInterceptor)
                    clientBuilder.authenticator(authenticator)
                    clientBuilder.addInterceptor(interceptors[0])
                    clientBuilder.addInterceptor(networkModule.preInterceptor)
                    clientBuilder.addInterceptor(networkModule.postInterceptor)
                    clientBuilder.addInterceptor(authInterceptor)
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl(baseUrl)
                    retrofitBuilder.addConverterFactory(networkModule.converterProvider.converterFactory())
                    retrofitBuilder.callAdapterFactories.add(ResultCallAdapterFactory(networkModule.serializer))
                    retrofitBuilder.callFactory = OkHttpClient(clientBuilder)
                    val api = retrofitBuilder.build().create(BankStatementApi::class.java)
                    NullChecks.checkFromProvides(api)
                    return api as T
                }
                // Like branch 4, this client has only the network module's interceptors, with no
                // authenticator, headers or auth interceptor, even though its base URL comes from
                // the same resolver as branch 10.
                16 -> { // StatementBanksApi banksApi
                    val networkModule = component.appComponent.networkModule()
                    NullChecks.checkFromComponent(networkModule)
                    val sessionManager = component.appComponent.sessionManager()
                    NullChecks.checkFromComponent(sessionManager)
                    val baseUrl = HostUtils.resolveBaseUrl(sessionManager.environment)
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.connectTimeout(30L, unit)
                    clientBuilder.readTimeout(30L, unit)
                    clientBuilder.addInterceptor(NetworkModule.defaultInterceptor())
                    clientBuilder.addInterceptor(networkModule.baseInterceptor)
                    clientBuilder.addInterceptor(networkModule.preInterceptor)
                    clientBuilder.addInterceptor(networkModule.postInterceptor)
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl(baseUrl)
                    retrofitBuilder.addConverterFactory(networkModule.converterProvider.converterFactory())
                    retrofitBuilder.callAdapterFactories.add(ResultCallAdapterFactory(networkModule.serializer))
                    retrofitBuilder.callFactory = OkHttpClient(clientBuilder)
                    val api = retrofitBuilder.build().create(StatementBanksApi::class.java)
                    NullChecks.checkFromProvides(api)
                    return api as T
                }
                // The only branch that uses the component's Context, passing it into the view
                // model along with a StatementUploadRepository over the shared bankRepository.
                17 -> { // BankStatementViewModel loanViewModelProvider
                    val context = component.context
                    val statementRepository = component.bankRepository.get()
                    return BankStatementViewModel(
                        context,
                        StatementUploadRepository(statementRepository),
                    ) as T
                }
            }
            // Reached only when providerId matches none of 0 to 17, since every branch above
            // returns; the id becomes the error message.
            throw AssertionError(providerId)
        }
    }
}
