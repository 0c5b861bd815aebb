/*
 * Static provider functions that build the network services and helpers the app injects. PromoApi,
 * CatalogApi, AnalyticsApi, CheckoutService and ProfileApi each read the server base URL from the
 * session's current environment. Each passes that URL and the headers interceptor to
 * setupRetrofit, which assembles an OkHttp client builder and a REST builder and then creates the
 * service. OmsApi instead picks a fixed host per environment and builds through ApiBuilders with
 * its own interceptor list. TechnoApi is constructed directly from its dependencies.
 */
package lanvotia.di

import actions.ViewActionHandler
import analytics4.AnalyticsApi
import android.content.Context
import com.squareup.moshi.Moshi
import commerce.CatalogApi
import commerce.CheckoutService
import app.resources.ResourceProvider
import environment.getServerBaseUrl
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import inject.Factory
import kz.lanvotia.api.AuthInterceptor
import kz.lanvotia.auth.data.api.HeadersInterceptor
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.mobile.api.ErrorInterceptor
import kz.lanvotia.mobile.api.TechnoApi
import kz.lanvotia.mobile.broker.api.moshi
import kz.lanvotia.mobile.di.NetworkModule
import kz.lanvotia.superapp.data.source.SuperAppDataSource
import modules.BuildModule
import modules.CartAnalyticsModule
import modules.CityModule
import modules.Provisions
import network.ApiCall
import network.MoshiJsonSerializer
import network.NetworkModule2
import network.ResultCallAdapterFactory
import oms.OmsApi
import profile.ProfileApi
import promo.PromoApi
import remote.ApiBuilders
import setup.CallFactories
import setup.ClientDefaults
import setup.RestBuilders
import superapp.SuperAppManager
import java.util.concurrent.TimeUnit

object AppModule : Factory {

    @JvmStatic
    fun providePromoApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): PromoApi {
        // The base URL is read once, when the provider runs. A service built before the
        // environment changes keeps the host it was created with.
        val baseUrl = sessionManager.getEnvironment().getServerBaseUrl()
        // setupRetrofit adds only interceptors[0], so the headers interceptor must sit at index 0.
        // Further elements are ignored, and an empty array would throw when indexed.
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        return setupRetrofit(authenticator, baseUrl, apiBuilder, authInterceptor, interceptors, PromoApi::class.java)
    }

    @JvmStatic
    fun provideSuperAppDataSource(
        superAppModule: CartAnalyticsModule,
        appContext: Context,
    ): SuperAppDataSource {
        return SuperAppDataSource(appContext)
    }

    @JvmStatic
    fun provideTechnoApi(
        module: CartAnalyticsModule,
        appContext: Context,
        getHeadersUseCase: GetHeadersUseCase,
        sessionManager: SessionManager,
        authenticator: ApiCall,
        authInterceptor: AuthInterceptor,
        superAppManager: SuperAppManager,
    ): TechnoApi {
        // TechnoApi does not go through setupRetrofit. It receives the context, authenticator,
        // auth interceptor, headers use case and environment base URL directly.
        return TechnoApi(appContext, authenticator, authInterceptor, getHeadersUseCase,
            sessionManager.getEnvironment().getServerBaseUrl(), superAppManager)
    }

    @JvmStatic
    fun provideCatalogApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): CatalogApi {
        val baseUrl = sessionManager.getEnvironment().getServerBaseUrl()
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        return setupRetrofit(authenticator, baseUrl, apiBuilder, authInterceptor, interceptors, CatalogApi::class.java)
    }

    @JvmStatic
    fun provideSuperAppRepository(
        module: NetworkModule,
        sessionManager: SessionManager,
        superAppManager: SuperAppManager,
    ): ViewActionHandler {
        return ViewActionHandler(sessionManager, superAppManager)
    }

    @JvmStatic
    fun provideAuthInterceptor(module: NetworkModule, sessionManager: SessionManager): AuthInterceptor {
        return AuthInterceptor(sessionManager)
    }

    @JvmStatic
    fun provideMoshiSource(module: BuildModule, moshi: Moshi) =
        MoshiJsonSerializer(moshi)

    @JvmStatic
    fun provideOmsApi(
        module: modules.AppModule,
        chuckerInterceptor: ResourceProvider,
        authenticator: ApiCall,
        authInterceptor: AuthInterceptor,
        sessionManager: SessionManager
    ): OmsApi {
        // This when is used as a value with no else branch, so it must cover every
        // EnvironmentType. Adding a constant stops compilation here until it has a host.
        val getUrlByEnvType = when (sessionManager.getEnvironment()) {
            EnvironmentType.PRODUCTION -> "https://orders-prod.example/"
            EnvironmentType.DEVELOPMENT -> "https://orders-dev.example/"
            EnvironmentType.STAGE -> "https://orders-stage.example/"
        }

        // The Moshi instance is the top-level one imported from the broker package, not an
        // injected one. The three interceptors are handed to ApiBuilders in the order auth, error,
        // then the provided resource object.
        val builder = ApiBuilders.create(
            moshi,
            authenticator,
            listOf(
                authInterceptor,
                ErrorInterceptor(),
                chuckerInterceptor
            )
        )
        // The environment host is set on the builder after creation and before build, so the OMS
        // service never uses getServerBaseUrl.
        builder.baseUrl(getUrlByEnvType)
        val omsApi = builder.build().create(OmsApi::class.java)
        Provisions.checkNotNull(omsApi)
        return omsApi
    }

    @JvmStatic
    fun provideWeldevioApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule
    ): AnalyticsApi {
        // No separator is added, so the URL from getServerBaseUrl must already end with a slash.
        // For a URL ending in "/", the result is that URL followed by the events path.
        val baseUrl = sessionManager.getEnvironment().getServerBaseUrl() + "weldevio/api/v1/events/"
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        return setupRetrofit(authenticator, baseUrl, apiBuilder, authInterceptor, interceptors, AnalyticsApi::class.java)
    }

    @JvmStatic
    fun provideWebApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): CheckoutService {
        val baseUrl = sessionManager.getEnvironment().getServerBaseUrl()
        val interceptors = arrayOf<Interceptor>(headersInterceptor)
        return setupRetrofit(authenticator, baseUrl, apiBuilder, authInterceptor, interceptors, CheckoutService::class.java)
    }

    @JvmStatic
    fun provideProfileApi(
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        authenticator: ApiCall,
        headersInterceptor: HeadersInterceptor,
        sessionManager: SessionManager,
        module: NetworkModule,
    ): ProfileApi =
        setupRetrofit(
            authenticator,
            sessionManager.getEnvironment().getServerBaseUrl(),
            apiBuilder,
            authInterceptor,
            arrayOf<Interceptor>(headersInterceptor),
            ProfileApi::class.java
        )

    @JvmStatic
    fun initAppContext(
        module: CityModule,
        applicationContext: Context
    ) {
        // Nothing to set up beyond the non-null parameters
    }

    // Builds the HTTP client with 30 second timeouts and the shared interceptors, then creates the service
    private fun <T> setupRetrofit(
        authenticator: ApiCall,
        baseUrl: String,
        apiBuilder: NetworkModule2,
        authInterceptor: AuthInterceptor,
        interceptors: Array<Interceptor>,
        service: Class<T>,
    ): T {
        // Each call starts a fresh client builder, so timeouts and interceptors configured here
        // belong to this one service only.
        val clientBuilder = okhttp3.OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        // The connect timeout is set here directly. The same 30 seconds and unit are also handed
        // to ClientDefaults.configure along with the builder.
        clientBuilder.connectTimeout(30L, unit)
        ClientDefaults.configure(clientBuilder, 30L, unit, apiBuilder)
        // OkHttp runs application interceptors in the order they are added. Requests pass the base
        // interceptor first, then interceptors[0], then the chain interceptor.
        clientBuilder.addInterceptor(apiBuilder.baseInterceptor)
        // OkHttp consults this authenticator when a response asks for authentication, separately
        // from the interceptor chain.
        clientBuilder.authenticator(authenticator)
        clientBuilder.addInterceptor(interceptors[0])
        clientBuilder.addInterceptor(apiBuilder.chainInterceptor)
        val restBuilder = RestBuilders.create(clientBuilder, apiBuilder.extraInterceptor, authInterceptor, baseUrl)
        // The converter factory comes from a provider, and get is called once per service built.
        restBuilder.addConverterFactory(apiBuilder.converterFactoryProvider.get())
        val callAdapterFactory = ResultCallAdapterFactory(apiBuilder.resultHandler)
        // The call factory is built from the REST builder's current call adapter factories, the
        // result adapter wrapping apiBuilder.resultHandler, and the same client builder.
        restBuilder.callFactory(CallFactories.build(restBuilder.callAdapterFactories(), callAdapterFactory, clientBuilder))
        val api = restBuilder.build().create(service)
        Provisions.checkNotNull(api)
        return api
    }

}
