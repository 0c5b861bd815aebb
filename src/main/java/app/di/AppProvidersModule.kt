/*
 * Provides dependency-injection factories as static functions: each builds one object from the
 * dependencies passed in. Ten of them create network API interfaces through the same sequence of
 * steps. Each picks a base URL, builds a client with 30-second timeouts and fixed interceptor and
 * authenticator calls, and wraps it in a rest builder with the shared converter and a
 * ResultCallAdapterFactory. It then creates the interface, passes it through
 * AddressMapperUtils.requireProvided and returns it. The API providers differ only in the
 * interface class, where the base URL comes from, and whether requireNonNullParams runs first. The
 * other providers forward their arguments to a constructor or a static factory, sometimes in an
 * order that differs from the parameter list, and the object itself holds no fields between calls.
 */
package app.di

import android.content.Context
import android.os.Bundle
import androidx.room.Room
import analytics.LanvotiaAnalytics
import authapi.AuthApi
import refresh.RefreshApi
import buildinfo.BuildInfoHelper
import repository.CartIdHolder
import repository.CartRepository
import cartanalytics.CartAnalytics
import app.cart.api.BrokerApi
import app.cart.api.CartApi
import app.cart.api.SharedCartApi
import cartmanager.CartManager
import carttracking.CartNewAnalytics
import cg0.w_2
import app.city.CityDataStoreWrapper
import cityconfig.CityApi
import city.data.dao.CityDao
import app.city.data.CityDataSource
import com.squareup.moshi.Moshi
import filter.api.FilterApi
import helpers.applyTimeouts
import helpers.buildCallFactory
import helpers.hashOf
import helpers.newRestBuilder
import helpers.requireNonNullParams
import kz.lanvotia.api.AuthInterceptor
import kz.lanvotia.auth.data.api.HeadersInterceptor
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.cart.data.manager.CartManagerImpl
import kz.lanvotia.domain.models.Product
import kz.lanvotia.mobile.di.NetworkModule
import kz.lanvotia.mobile.feature.city.data.room.database.CityDatabase
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.model.database.LanvotiaDatabase
import kz.lanvotia.mobile.model.mainPage.LoopProductsAdditionalAdapter
import kz.lanvotia.mobile.util.TokenAuthenticatorImpl
import kz.lanvotia.models.JSONObjectAdapter
import loyalty.LoyaltyApi
import modules.AddressMapperUtils
import modules.BuildModule
import modules.CartAnalyticsModule
import modules.CityModule
import modules.AppModule
import network.ApiBuilder
import network.ApiCall
import network.AppSettingsStore
import network.ResultCallAdapterFactory
import network.UpdateRequiredInterceptor
import order.OrderApi
import product.ProductIsAirbaFreshUseCase
import app.resources.ResourceProvider
import result.HostUtils
import cart.state.CartState
import app.core.LocalStorage
import app.network.api.BasketApi
import app.network.api.TechnoApi2
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRepository
import java.util.Date
import java.util.concurrent.TimeUnit

// Provider functions; each one receives the module it belongs to as a parameter.
object AppProvidersModule : dagger.internal.Factory {

    /**
     * Constructs a fresh BuildInfoHelper with no arguments on each call.
     */
    @JvmStatic
    fun provideBuildInfo(module: BuildModule): BuildInfoHelper {
        return BuildInfoHelper()
    }

    /**
     * Builds the TechnoApi2 client; its base URL comes from hashOf over the headers interceptor
     * and session manager rather than from HostUtils. Each of the ten API providers holds its own
     * copy of these steps, so editing one copy changes no other client.
     */
    @JvmStatic
    fun provideTechnoApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): TechnoApi2 {
        // Called before any builder work with the module, the ApiBuilder and the authenticator,
        // each object followed by its parameter name as a string.
        requireNonNullParams(module, apiBuilder, "apiBuilder", authenticator, "authenticator")
        // This value is what newRestBuilder receives as the base URL below; it is derived from the
        // two objects and their names, not from sessionManager.environment as in the
        // HostUtils-based providers.
        val baseUrl = hashOf(
            headersInterceptor,
            "headersInterceptor",
            sessionManager,
            "sessionManager",
        )

        // clientBuilder is the object that the timeout, interceptor and authenticator calls below
        // act on, and it is also handed to buildCallFactory at the end.
        val clientBuilder = w_2.a_2()
        // 30 with TimeUnit.SECONDS means 30 seconds; the same pair goes both to clientBuilder.c
        // and to applyTimeouts, so changing the duration means editing both calls in every API
        // provider.
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        // The calls run in this order: leading interceptor, authenticator, headers interceptor,
        // common interceptor; all ten API providers use the same sequence, so keep it when adding
        // a step.
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        // The extra interceptor from the ApiBuilder and the AuthInterceptor go to newRestBuilder
        // together with the base URL, not through the client-builder calls above.
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        // The converter factory comes from the shared ApiBuilder, so all ten API interfaces are
        // built with the same converter factory.
        restBuilder.a(apiBuilder.converter.factory())
        // The adapter factory is constructed with apiBuilder.resultMapper, the one mapper every
        // API client here is given.
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        // The output of buildCallFactory, made from restBuilder.d, the adapter factory and the
        // client builder, is assigned onto the rest builder before restBuilder.c() runs; it has to
        // stay ahead of that final build call.
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        // The interface is created for TechnoApi2::class.java, passed to
        // AddressMapperUtils.requireProvided, and returned as is, because also yields its receiver
        // rather than the lambda's result.
        return restBuilder.c()
            .b(TechnoApi2::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Creates the AuthApi client with the shared steps; its base URL is HostUtils.hostUrl for the
     * session's environment, the same source provideLoyaltyApi uses.
     */
    @JvmStatic
    fun provideDeliveryApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): AuthApi {
        requireNonNullParams(module, apiBuilder, "apiBuilder", authenticator, "authenticator")
        // The environment is read at the moment this provider runs, and the resulting URL is the
        // value newRestBuilder receives.
        val baseUrl = HostUtils.hostUrl(sessionManager.environment)

        val clientBuilder = w_2.a_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        restBuilder.a(apiBuilder.converter.factory())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        return restBuilder.c()
            .b(AuthApi::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Passes refreshApi, sessionManager and superAppManager to TokenAuthenticatorImpl in that
     * order, which differs from the parameter order, so follow the constructor order when editing.
     */
    @JvmStatic
    fun provideTokenAuthenticator(
        module: NetworkModule,
        sessionManager: SessionManager,
        superAppManager: SuperAppManager,
        refreshApi: RefreshApi,
    ): TokenAuthenticatorImpl {
        return TokenAuthenticatorImpl(refreshApi, sessionManager, superAppManager)
    }

    /**
     * Forwards eight collaborators to BasketRepository in the order context, sessionManager,
     * cartManager, cartIdHolder, cartRepository, technoApi, cityDataStore, superAppManager, which
     * is not the parameter order; match each argument by type rather than position when adding
     * one.
     */
    @JvmStatic
    fun provideBasketRepository(
        module: AppModule,
        context: Context,
        cartRepository: CartRepository,
        sessionManager: SessionManager,
        cartIdHolder: CartIdHolder,
        cityDataStore: CityDataSource,
        cartManager: CartManager,
        technoApi: BasketApi,
        superAppManager: SuperAppManager,
    ): BasketRepository {
        return BasketRepository(
            context,
            sessionManager,
            cartManager,
            cartIdHolder,
            cartRepository,
            technoApi,
            cityDataStore,
            superAppManager,
        )
    }

    /**
     * Wraps the given LanvotiaAnalytics in a new CartAnalytics.
     */
    @JvmStatic
    fun provideCartAnalytics(
        module: CartAnalyticsModule,
        analytics: LanvotiaAnalytics,
    ): CartAnalytics {
        return CartAnalytics(analytics)
    }

    /**
     * Creates the CartApi client with the shared steps and a hashOf-derived base URL, the same
     * source as the TechnoApi2, OrderApi and SharedCartApi providers.
     */
    @JvmStatic
    fun provideCatalogApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): CartApi {
        requireNonNullParams(module, apiBuilder, "apiBuilder", authenticator, "authenticator")
        val baseUrl = hashOf(
            headersInterceptor,
            "headersInterceptor",
            sessionManager,
            "sessionManager",
        )

        val clientBuilder = w_2.a_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        restBuilder.a(apiBuilder.converter.factory())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        return restBuilder.c()
            .b(CartApi::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Builds CartManagerImpl from the cart repository, analytics, city wrapper, settings store and
     * product use case, passed in the same order as the parameters that follow module.
     */
    @JvmStatic
    fun provideCartManager(
        module: AddressMapperUtils,
        cartRepository: CartRepository,
        cartNewAnalytics: CartNewAnalytics,
        cityFlowUseCase: CityDataStoreWrapper,
        appInfoDataSource: AppSettingsStore,
        productIsAirbaFreshUseCase: ProductIsAirbaFreshUseCase,
    ): CartManagerImpl {
        return CartManagerImpl(cartRepository, cartNewAnalytics, cityFlowUseCase, appInfoDataSource, productIsAirbaFreshUseCase)
    }

    /**
     * Returns a ResourceProvider constructed without the supplied Context.
     */
    @JvmStatic
    fun provideResourceProvider(
        module: NetworkModule,
        context: Context,
    ): ResourceProvider {
        return ResourceProvider()
    }

    /**
     * Opens the city Room database and hands out only its DAO, not the database object.
     */
    @JvmStatic
    fun provideCityDao(module: CityModule, context: Context): CityDao {
        // The application context is passed so the database keeps no reference to a shorter-lived
        // context; the database file is named City.db.
        val builder = Room.databaseBuilder(
            context.applicationContext,
            CityDatabase::class.java,
            "City.db"
        )
        builder.c()
        // Room's build() creates a new CityDatabase on every call to this provider, so a single
        // shared database depends on the provider being called once for the graph; the DAO is then
        // passed to requireProvided and returned.
        return builder.build()
            .cityDao()
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Wraps the given Context in a new LocalStorage.
     */
    @JvmStatic
    fun provideLocalStorage(module: CityModule, context: Context): LocalStorage {
        return LocalStorage(context)
    }

    /**
     * Builds the CityApi client with the shared steps and a base URL from HostUtils.apiHost for
     * the session's environment, with no requireNonNullParams call before it.
     */
    @JvmStatic
    fun provideCityApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): CityApi {
        val baseUrl = HostUtils.apiHost(sessionManager.environment)

        val clientBuilder = w_2.a_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        restBuilder.a(apiBuilder.converter.factory())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        return restBuilder.c()
            .b(CityApi::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Produces the FilterApi client; its setup matches provideCityApi except for the interface
     * class, including the apiHost base URL and the lack of a requireNonNullParams call.
     */
    @JvmStatic
    fun provideProductApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): FilterApi {
        val baseUrl = HostUtils.apiHost(sessionManager.environment)

        val clientBuilder = w_2.a_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        restBuilder.a(apiBuilder.converter.factory())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        return restBuilder.c()
            .b(FilterApi::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Returns a HeadersInterceptor backed by GetHeadersUseCase; the API providers here take a
     * parameter of this type as headersInterceptor.
     */
    @JvmStatic
    fun provideAuthDataApi(
        module: NetworkModule,
        getHeadersUseCase: GetHeadersUseCase,
    ): HeadersInterceptor {
        return HeadersInterceptor(getHeadersUseCase)
    }

    /**
     * Builds a Moshi instance with adapters bound to the exact types Date and Product.Type, plus
     * JSONObjectAdapter.instance and a LoopProductsAdditionalAdapter created anew on each call.
     */
    @JvmStatic
    fun provideMoshi(module: BuildModule): Moshi {
        return Moshi.Builder()
            .add(Date::class.java, kq.d_2().d())
            .add(Product.Type::class.java, kq.a_2.g(Product.Type::class.java).h(Product.Type.UNKNOWN))
            .c(JSONObjectAdapter.instance)
            .c(LoopProductsAdditionalAdapter())
            .build()
    }

    /**
     * Creates the OrderApi client with the shared steps and a hashOf-derived base URL.
     */
    @JvmStatic
    fun provideOrderApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): OrderApi {
        requireNonNullParams(module, apiBuilder, "apiBuilder", authenticator, "authenticator")
        val baseUrl = hashOf(
            headersInterceptor,
            "headersInterceptor",
            sessionManager,
            "sessionManager",
        )

        val clientBuilder = w_2.a_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        restBuilder.a(apiBuilder.converter.factory())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        return restBuilder.c()
            .b(OrderApi::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Creates the BrokerApi client, the only one whose base URL comes from HostUtils.backendHost.
     */
    @JvmStatic
    fun provideCatalogSearchApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): BrokerApi {
        requireNonNullParams(module, apiBuilder, "apiBuilder", authenticator, "authenticator")
        val baseUrl = HostUtils.backendHost(sessionManager.environment)

        val clientBuilder = w_2.a_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        restBuilder.a(apiBuilder.converter.factory())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        return restBuilder.c()
            .b(BrokerApi::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Creates the LoyaltyApi client with the shared steps; like the AuthApi provider, it takes its
     * base URL from HostUtils.hostUrl.
     */
    @JvmStatic
    fun provideLoyaltyApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): LoyaltyApi {
        requireNonNullParams(module, apiBuilder, "apiBuilder", authenticator, "authenticator")
        val baseUrl = HostUtils.hostUrl(sessionManager.environment)

        val clientBuilder = w_2.a_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        restBuilder.a(apiBuilder.converter.factory())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        return restBuilder.c()
            .b(LoyaltyApi::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Creates the SharedCartApi client with the shared steps and a hashOf-derived base URL.
     */
    @JvmStatic
    fun provideCatalogBannerApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): SharedCartApi {
        requireNonNullParams(module, apiBuilder, "apiBuilder", authenticator, "authenticator")
        val baseUrl = hashOf(
            headersInterceptor,
            "headersInterceptor",
            sessionManager,
            "sessionManager",
        )

        val clientBuilder = w_2.a_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        restBuilder.a(apiBuilder.converter.factory())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        return restBuilder.c()
            .b(SharedCartApi::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Creates the CartState client; its base URL is picked from fixed strings by environment
     * instead of from a HostUtils helper or hashOf.
     */
    @JvmStatic
    fun provideSafeguardApi(
        apiBuilder: ApiBuilder,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): CartState {
        requireNonNullParams(module, apiBuilder, "apiBuilder", authenticator, "authenticator")
        // The when is an expression with no else branch, so the compiler requires it to cover
        // every EnvironmentType case; adding an environment value stops compilation here until a
        // URL is given. Each branch uses the same safeguard api path on a different host.
        val baseUrl = when (sessionManager.environment) {
            EnvironmentType.PRODUCTION -> "https://api.store.example/safeguard/api/"
            EnvironmentType.DEVELOPMENT -> "https://bapi.store.example/safeguard/api/"
            EnvironmentType.STAGE -> "https://stapi.store.example/safeguard/api/"
        }

        val clientBuilder = w_2.a_2()
        val unit = TimeUnit.SECONDS
        clientBuilder.c(30L, unit)
        applyTimeouts(clientBuilder, 30L, unit, apiBuilder)
        clientBuilder.a(apiBuilder.leadingInterceptor)
        clientBuilder.b(authenticator)
        clientBuilder.a(headersInterceptor)
        clientBuilder.a(apiBuilder.commonInterceptor)
        val restBuilder = newRestBuilder(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        restBuilder.a(apiBuilder.converter.factory())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultMapper)
        restBuilder.a = buildCallFactory(restBuilder.d, callAdapterFactory, clientBuilder)

        return restBuilder.c()
            .b(CartState::class.java)
            .also { AddressMapperUtils.requireProvided(it) }
    }

    /**
     * Delegates to LanvotiaDatabase.getDatabase with the given Context; whether one instance is
     * reused is decided inside getDatabase.
     */
    @JvmStatic
    fun provideLanvotiaDatabase(module: AppModule, context: Context): LanvotiaDatabase {
        return LanvotiaDatabase.getDatabase(context)
    }

    /**
     * Delegates to NetworkModule.provideUpdateInterceptor with the Context, calling it on the type
     * rather than on the module argument.
     */
    @JvmStatic
    fun provideNetworkConfig(module: NetworkModule, context: Context): UpdateRequiredInterceptor {
        return NetworkModule.provideUpdateInterceptor(context)
    }

    /**
     * Constructs a qj0.f_2 from ten arguments: nine parameters passed through as they are and one
     * string read from the activity's intent. The argument order differs from the parameter order,
     * so match each argument by type when changing the call.
     */
    @JvmStatic
    fun provideConversationPresenter(
        useCase: lk.d_2,
        messagingSettings: ki0.c_2,
        messageLogEntryMapper: zendesk.messaging.android.internal.conversationscreen.h_2,
        newMessagesDividerHandler: oj0.d_2,
        activity: j.d_2,
        savedStateRegistryOwner: d9.f_2,
        bundle: Bundle?,
        sdkCoroutineScope: mv.a0_2,
        featureFlagManager: zi0.a_2,
        uploadFileResourceProvider: oj0.h_2,
        conversationScreenRepository: ConversationScreenRepository,
    ): qj0.f_2 {
        // getStringExtra returns null when the intent carries no CONVERSATION_ID extra, so the
        // constructed object can receive a null id; the nullable bundle is also passed as given,
        // last in the list.
        return qj0.f_2(
            messagingSettings,
            messageLogEntryMapper,
            newMessagesDividerHandler,
            sdkCoroutineScope,
            activity.intent.getStringExtra("CONVERSATION_ID"),
            featureFlagManager,
            uploadFileResourceProvider,
            conversationScreenRepository,
            savedStateRegistryOwner,
            bundle,
        )
    }
}
