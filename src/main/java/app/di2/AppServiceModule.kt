/*
 * Supplies app-wide objects through static factory functions. A few pass some of their arguments
 * straight to a constructor. Most assemble an OkHttp client and a REST service interface in one
 * sequence: resolve a base URL, set 30-second timeouts, then add NetworkModule2's leading
 * interceptor, the headers interceptor and NetworkModule2's common interceptor in that order. The
 * builder then goes to ClientHelpers with the trailing and auth interceptors and the URL, and a
 * converter, a ResultCallAdapterFactory and a call factory are attached. Every service built this
 * way passes through AddressMapperUtils.register before it is returned. The refresh service
 * departs from this sequence and takes neither the authenticator nor the auth interceptor.
 */
package app.di2

import analytics.AnalyticsTracker
import api.CoreApi
import bindings.ViewBindings
import app.cart.api.BonusProfileApi
import app.cart.api.BonusVerifyApi
import app.broker.repository.BrokerLocalDataSource
import app.broker.repository.OrderToFinishRepository
import cart.CartManager2
import cartanalytics.CartNewAnalytics
import app.city.CityDataStoreHolder
import network.TokenAuthenticator
import app.resources.ResourceProvider
import app.device.DeviceInfoProvider
import app.dispatch2.FragmentHolder
import helpers.BuilderHelpers
import helpers.ClientHelpers
import helpers.TimeoutHelpers
import helpers.UrlHelpers
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import inject.Factory
import java.util.concurrent.TimeUnit
import kz.lanvotia.api.AuthInterceptor
import kz.lanvotia.auth.data.api.HeadersInterceptor
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.mobile.di.AnalyticsModule
import kz.lanvotia.mobile.di.NetworkModule
import kz.lanvotia.mobile.model.data.DefaultRepository
import kz.lanvotia.mobile.model.data.LocalDataSource2
import app.analytics11.GtmAnalyticsApi
import modules.AddressMapperUtils
import modules.CartAnalyticsModule
import modules.RepositoryModule
import network.ApiAuthenticator
import network.NetworkModule2
import network.ResultCallAdapterFactory
import orders.OrderService
import orders.SupportApi
import proactive.ProactiveManager
import product.ProductApi
import refresh.RefreshApi
import rest.RestClient
import result.HostUtils
import superapp.SuperAppManager

object AppServiceModule : Factory {
    @JvmStatic
    fun provideAnalyticsTracker2(
        analyticsModule: AnalyticsModule,
        analytics: AnalyticsTracker,
    ): CartNewAnalytics {
        return CartNewAnalytics(analytics)
    }

    @JvmStatic
    fun proactiveManager(
        mainAct: ViewBindings,
        activity: FragmentHolder,
    ): ProactiveManager {
        return ProactiveManager(activity)
    }

    @JvmStatic
    fun providesCartApIService(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiAuthenticator,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        networkModule: NetworkModule,
    ): CoreApi {
        // The base URL comes from UrlHelpers.resolveBaseUrl, given the headers interceptor and the
        // session manager, each followed by its name as a string; the order, product and support
        // factories make the same call with the same arguments.
        val url = UrlHelpers.resolveBaseUrl(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")
        // Only the headers interceptor goes in this array; the refresh factory puts a second
        // interceptor ahead of it.
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        // Each factory starts from a new OkHttpClient.Builder, so nothing configured in this
        // function is shared with the other services' clients.
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        // The connect timeout is set to 30 seconds directly, and TimeoutHelpers then gets the same
        // 30 seconds and unit along with NetworkModule2 to apply its own timeouts.
        clientBuilder.connectTimeout(30L, unit)
        TimeoutHelpers.applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        // Order matters: OkHttp runs application interceptors in the order they were added, so a
        // request passes the leading interceptor, then the headers interceptor, then the common
        // one, then any added later, and responses unwind in reverse.
        clientBuilder.addInterceptor(apiBuilder.leadingInterceptor)
        // OkHttp asks the authenticator for a retried request when a response is 401; if it
        // returns null, the 401 goes back to the caller.
        clientBuilder.authenticator(authenticator)
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        clientBuilder.addInterceptor(apiBuilder.commonInterceptor)
        // ClientHelpers receives the half-built client builder plus the trailing interceptor, the
        // auth interceptor and the URL, and returns the REST builder that the steps below
        // configure.
        val restBuilder = ClientHelpers.addInterceptorsAndCreateBuilder(
            clientBuilder,
            apiBuilder.trailingInterceptor,
            authInterceptor,
            url,
        )
        // The converter is obtained through the provider's get() each time this factory runs, not
        // cached here.
        restBuilder.addConverterFactory(apiBuilder.converterProvider.get())
        // Each service gets its own adapter factory, built from NetworkModule2's shared
        // callAdapterConfig.
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.callAdapterConfig)
        // BuilderHelpers takes the builder's adapter factory list, the new adapter factory and the
        // client builder; whatever it returns becomes the REST builder's call factory.
        restBuilder.callFactory =
            BuilderHelpers.addAdapterAndBuildClient(restBuilder.callAdapterFactories, callAdapterFactory, clientBuilder)
        // create yields an implementation of the interface; also hands it to
        // AddressMapperUtils.register and still returns that same object.
        return restBuilder.build().create(CoreApi::class.java)
            .also(AddressMapperUtils::register)
    }

    /**
     * Uses the same client and builder steps as the cart service, and differs only in the base URL
     * and the interface created.
     */
    @JvmStatic
    fun provideMetricsApi(
        networkModule: NetworkModule,
        apiBuilder: NetworkModule2,
        authenticator: ApiAuthenticator,
        authInterceptor: AuthInterceptor,
        headersInterceptor: HeadersInterceptor,
    ): GtmAnalyticsApi {
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(30L, unit)
        TimeoutHelpers.applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.addInterceptor(apiBuilder.leadingInterceptor)
        clientBuilder.authenticator(authenticator)
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        clientBuilder.addInterceptor(apiBuilder.commonInterceptor)
        // The base URL is a fixed literal rather than derived from the session, so this service
        // keeps the same host in every environment.
        val restBuilder = ClientHelpers.addInterceptorsAndCreateBuilder(
            clientBuilder,
            apiBuilder.trailingInterceptor,
            authInterceptor,
            "https://metrics.example/",
        )
        restBuilder.addConverterFactory(apiBuilder.converterProvider.get())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.callAdapterConfig)
        restBuilder.callFactory =
            BuilderHelpers.addAdapterAndBuildClient(restBuilder.callAdapterFactories, callAdapterFactory, clientBuilder)
        return restBuilder.build().create(GtmAnalyticsApi::class.java)
            .also(AddressMapperUtils::register)
    }

    /**
     * Builds OrderService with the cart service's exact sequence, including the resolveBaseUrl
     * call.
     */
    @JvmStatic
    fun provideWalletApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiAuthenticator,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        networkModule: NetworkModule,
    ): OrderService {
        val url = UrlHelpers.resolveBaseUrl(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(30L, unit)
        TimeoutHelpers.applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.addInterceptor(apiBuilder.leadingInterceptor)
        clientBuilder.authenticator(authenticator)
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        clientBuilder.addInterceptor(apiBuilder.commonInterceptor)
        val restBuilder = ClientHelpers.addInterceptorsAndCreateBuilder(
            clientBuilder,
            apiBuilder.trailingInterceptor,
            authInterceptor,
            url,
        )
        restBuilder.addConverterFactory(apiBuilder.converterProvider.get())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.callAdapterConfig)
        restBuilder.callFactory =
            BuilderHelpers.addAdapterAndBuildClient(restBuilder.callAdapterFactories, callAdapterFactory, clientBuilder)
        return restBuilder.build().create(OrderService::class.java)
            .also(AddressMapperUtils::register)
    }

    /**
     * Builds ProductApi with the same steps and base URL call as the cart and order services.
     */
    @JvmStatic
    fun provideLoyaltyApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiAuthenticator,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        networkModule: NetworkModule,
    ): ProductApi {
        val url = UrlHelpers.resolveBaseUrl(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(30L, unit)
        TimeoutHelpers.applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.addInterceptor(apiBuilder.leadingInterceptor)
        clientBuilder.authenticator(authenticator)
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        clientBuilder.addInterceptor(apiBuilder.commonInterceptor)
        val restBuilder = ClientHelpers.addInterceptorsAndCreateBuilder(
            clientBuilder,
            apiBuilder.trailingInterceptor,
            authInterceptor,
            url,
        )
        restBuilder.addConverterFactory(apiBuilder.converterProvider.get())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.callAdapterConfig)
        restBuilder.callFactory =
            BuilderHelpers.addAdapterAndBuildClient(restBuilder.callAdapterFactories, callAdapterFactory, clientBuilder)
        return restBuilder.build().create(ProductApi::class.java)
            .also(AddressMapperUtils::register)
    }

    /**
     * Builds BonusVerifyApi; only the source of the base URL differs from the cart service.
     */
    @JvmStatic
    fun provideCatalogApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiAuthenticator,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        networkModule: NetworkModule,
    ): BonusVerifyApi {
        // The host is chosen by HostUtils from the session's current environment, and it is read
        // only once, when this factory runs.
        val url: String = HostUtils.getVerifyUrl(sessionManager.getEnvironment())
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(30L, unit)
        TimeoutHelpers.applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.addInterceptor(apiBuilder.leadingInterceptor)
        clientBuilder.authenticator(authenticator)
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        clientBuilder.addInterceptor(apiBuilder.commonInterceptor)
        val restBuilder = ClientHelpers.addInterceptorsAndCreateBuilder(
            clientBuilder,
            apiBuilder.trailingInterceptor,
            authInterceptor,
            url,
        )
        restBuilder.addConverterFactory(apiBuilder.converterProvider.get())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.callAdapterConfig)
        restBuilder.callFactory =
            BuilderHelpers.addAdapterAndBuildClient(restBuilder.callAdapterFactories, callAdapterFactory, clientBuilder)
        return restBuilder.build().create(BonusVerifyApi::class.java)
            .also(AddressMapperUtils::register)
    }

    /**
     * Builds the token authenticator from the refresh API, the session manager and the super-app
     * manager; the result is typed as TokenAuthenticator, a type distinct from the
     * ApiAuthenticator the REST factories take.
     */
    @JvmStatic
    fun provideTokenRefresher(
        networkModule: NetworkModule,
        sessionManager: SessionManager,
        superAppManager: SuperAppManager,
        refreshApi: RefreshApi,
    ): TokenAuthenticator {
        return kz.lanvotia.mobile.util.TokenAuthenticatorImpl(refreshApi, sessionManager, superAppManager)
    }

    @JvmStatic
    fun provideAuthApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiAuthenticator,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        networkModule: NetworkModule,
    ): BonusProfileApi {
        // The profile host comes from HostUtils for the session's environment and is read once,
        // when this runs.
        val url: String = HostUtils.getProfileUrl(sessionManager.getEnvironment())
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(30L, unit)
        // These are the same 30-second values as in every other REST factory here; none reads a
        // shared constant, so a change has to be made in each factory.
        TimeoutHelpers.applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.addInterceptor(apiBuilder.leadingInterceptor)
        clientBuilder.authenticator(authenticator)
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        clientBuilder.addInterceptor(apiBuilder.commonInterceptor)
        val restBuilder = ClientHelpers.addInterceptorsAndCreateBuilder(
            clientBuilder,
            apiBuilder.trailingInterceptor,
            authInterceptor,
            url,
        )
        restBuilder.addConverterFactory(apiBuilder.converterProvider.get())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.callAdapterConfig)
        restBuilder.callFactory =
            BuilderHelpers.addAdapterAndBuildClient(restBuilder.callAdapterFactories, callAdapterFactory, clientBuilder)
        return restBuilder.build().create(BonusProfileApi::class.java)
            .also(AddressMapperUtils::register)
    }

    /**
     * Builds RefreshApi; unlike the other REST factories, it registers no authenticator and never
     * passes the auth interceptor, and it configures RestClient.Builder directly instead of going
     * through ClientHelpers.
     */
    @JvmStatic
    fun provideRefreshApi(
        networkModule: NetworkModule,
        apiBuilder: NetworkModule2,
        chuckerInterceptor: Interceptor,
        sessionManager: SessionManager,
        headersInterceptor: HeadersInterceptor,
    ): RefreshApi {
        val url = HostUtils.getRefreshUrl(sessionManager.getEnvironment())
        // The chucker interceptor is added first, so it runs right after the leading interceptor
        // and before the headers interceptor.
        val interceptors = arrayOf<Interceptor>(chuckerInterceptor, headersInterceptor)
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(30L, unit)
        TimeoutHelpers.applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.addInterceptor(apiBuilder.leadingInterceptor)
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        clientBuilder.addInterceptor(apiBuilder.commonInterceptor)
        // The trailing interceptor is added to the client directly, as the last application
        // interceptor, because ClientHelpers is not used here.
        clientBuilder.addInterceptor(apiBuilder.trailingInterceptor)
        val restBuilder = RestClient.Builder()
        // The base URL is set on the builder directly, from the environment-specific refresh host.
        restBuilder.baseUrl(url)
        restBuilder.addConverterFactory(apiBuilder.converterProvider.get())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.callAdapterConfig)
        restBuilder.callFactory =
            BuilderHelpers.addAdapterAndBuildClient(restBuilder.callAdapterFactories, callAdapterFactory, clientBuilder)
        return restBuilder.build().create(RefreshApi::class.java)
            .also(AddressMapperUtils::register)
    }

    @JvmStatic
    fun provideDefaultRepository(
        _module: RepositoryModule,
        dataSource: LocalDataSource2,
        sessionManager: SessionManager,
    ): DefaultRepository {
        return DefaultRepository(dataSource, sessionManager)
    }

    /**
     * Like the repository and bubble-controller factories, this one passes its last arguments
     * straight to a constructor and adds no setup of its own.
     */
    @JvmStatic
    fun provideGetOrdersUseCase(
        _module: AddressMapperUtils,
        getCityIdUseCase: CityDataStoreHolder,
        cartManager: CartManager2,
        deviceInfoUseCase: DeviceInfoProvider,
    ): GetOrdersUseCase {
        return GetOrdersUseCase(getCityIdUseCase, cartManager, deviceInfoUseCase)
    }

    @JvmStatic
    fun provideBubbleController(
        _router: CartAnalyticsModule,
        activeCardOrdersDataStore: OrderToFinishRepository,
        creditDataStore: BrokerLocalDataSource,
    ): BubbleController {
        return BubbleController(activeCardOrdersDataStore, creditDataStore)
    }

    @JvmStatic
    fun provideSupportApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiAuthenticator,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        networkModule: NetworkModule,
    ): SupportApi {
        // Builds SupportApi with the same base URL call and client sequence as the cart service,
        // so a change to that sequence has to be repeated in each copy to keep them aligned.
        val url = UrlHelpers.resolveBaseUrl(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        clientBuilder.connectTimeout(30L, unit)
        TimeoutHelpers.applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.addInterceptor(apiBuilder.leadingInterceptor)
        clientBuilder.authenticator(authenticator)
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        clientBuilder.addInterceptor(apiBuilder.commonInterceptor)
        val restBuilder = ClientHelpers.addInterceptorsAndCreateBuilder(
            clientBuilder,
            apiBuilder.trailingInterceptor,
            authInterceptor,
            url,
        )
        restBuilder.addConverterFactory(apiBuilder.converterProvider.get())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.callAdapterConfig)
        restBuilder.callFactory =
            BuilderHelpers.addAdapterAndBuildClient(restBuilder.callAdapterFactories, callAdapterFactory, clientBuilder)
        return restBuilder.build().create(SupportApi::class.java)
            .also(AddressMapperUtils::register)
    }
}
