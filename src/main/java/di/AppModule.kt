/*
 * Supplies the app's shared objects and its Retrofit service interfaces to the injection graph,
 * one static provider per type, each building its result from the dependencies passed in. Every
 * network provider except the geocoder follows the same path: read the environment from
 * SessionManager, turn it into a base URL through HostUtils, ApiUrls or an inline when, build a
 * new OkHttpClient with the interceptors and authenticator, and create the service with
 * NetworkModule2's converter and a ResultCallAdapterFactory. NetworkModule2 comes from
 * provideOkHttpClient, so it must exist before any of those providers can run. The geocoder builds
 * its own Moshi instance and a bare client instead.
 */
package di

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import appcontext.ContextProvider
import repository.CartRepository
import app.cart2.CartRepositoryGateway
import commerce.CatalogApi
import catalog.ReviewApi
import bindings.ViewBindings
import app.city.data.CityDataSource
import cityconfig.CityApi
import clients.ApiUrls
import clients.ClientSetup
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import app.core.AppPreferences
import app.core.ImageUrlBuilder
import kz.lanvotia.api.AuthInterceptor as SessionAuthInterceptor
import app.resources.ResourceProvider
import deliveryapi.DeliveryApi
import delivery.SuperAppApi
import app.remote.FeedbackApi
import api.search.services.ReesProxyApi
import searchapi.SearchApi2
import geocode.GeocodeApi
import api.GlobalAuthApi
import result.HostUtils
import inject.Factory
import io.sentry.HttpStatusCodeRange
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.util.concurrent.TimeUnit
import app.snackbar.Serializer
import kz.lanvotia.api.AuthInterceptor
import kz.lanvotia.auth.data.api.HeadersInterceptor
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.data.session.AppManagerImpl
import kz.lanvotia.data.session.SessionManagerImpl
import kz.lanvotia.map.yandex.SuggestResponseAdapter
import kz.lanvotia.mobile.di.NetworkModule
import kz.lanvotia.mobile.domain.GetBaseUrlUseCase
import kz.lanvotia.mobile.model.data.local.LocalDataSource
import kz.lanvotia.mobile.model.database.LanvotiaDatabase
import kz.lanvotia.models.JSONObjectAdapter
import kz.lanvotia.superapp.data.SuperAppManagerImpl
import kz.lanvotia.superapp.data.source.SuperAppDataSource
import domain.usecase.GetLanguageUseCase
import h80.LoyaltyApi
import messaging.MessageLogLabelProvider
import messaging.MessageLogTimestampFormatter
import app.network.api.BasketApi
import app.network.api.MobileApi
import modules.BuildModule
import modules.CartAnalyticsModule
import modules.CityModule
import modules.SearchHistoryModule
import modules.StorageModule
import network.ApiCall
import network.ConverterFactoryProvider
import network.MoshiJsonSerializer
import network.NetworkModule2
import network.ResultCallAdapterFactory
import network.UpdateRequiredInterceptor
import okhttp3.OkHttpClient
import app.profile.api.AddressesApi
import app.cart.api.PromotionApi
import app.remote.api.DeviceApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.dispatch2.FragmentHolder
import search.SearchHistoryRepository
import shop.AddressApi
import app.cart.api.CartApi
import app.remote.OrderApi
import shop.ServicesApi
import superapp.SuperAppManager
import wishlist.WishlistApi
import zendesk.messaging.android.internal.conversationscreen.g_2

class AppModule : Factory {
    /**
     * The companion declares no fields, so no provider keeps state between calls. Caching or reuse
     * of a result depends on how the injection graph calls these methods.
     */
    companion object {
        /**
         * Each call builds a new AppPreferences from the given Context. Nothing here caches it, so
         * two calls give two instances.
         */
        @JvmStatic
        fun provideChucker(storageModule: StorageModule, context: Context): AppPreferences =
            AppPreferences(context)

        /**
         * Opens the preferences file under a fixed name in MODE_PRIVATE, so only this app's user
         * ID can read it. Android returns the same SharedPreferences object for the same name
         * within a process. Changing the name string would open a different file that starts
         * empty, and every reader of these preferences, including the session built in
         * provideSessionManager, would lose what was stored.
         */
        @JvmStatic
        fun provideSharedPreferences(cityModule: CityModule, context: Context): SharedPreferences =
            context.getSharedPreferences(
                "kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE
            ).also { CartAnalyticsModule.requireNonNull(it) }

        /**
         * Builds a new SuperAppManagerImpl over the super-app data source and the city data store,
         * passed in that constructor order.
         */
        @JvmStatic
        fun provideSuperAppManager(
            cartAnalyticsModule: CartAnalyticsModule,
            dataSource: SuperAppDataSource,
            cityDataStore: CityDataSource,
        ): SuperAppManagerImpl {
            return SuperAppManagerImpl(dataSource, cityDataStore)
        }

        /**
         * Builds the DeviceApi service on the auth host. SessionAuthInterceptor is an import alias
         * of the same AuthInterceptor class the other providers take, so this client carries the
         * same interceptor type under a different local name.
         */
        @JvmStatic
        fun provideAuthApi(
            networkModule: NetworkModule,
            apiBuilder: NetworkModule2,
            authenticator: ApiCall,
            authInterceptor: SessionAuthInterceptor,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
        ): DeviceApi {
            // Retrofit fixes the base URL when the instance is built, so the environment is read
            // only here, at construction. A DeviceApi made under one environment keeps that host
            // unless it is built again.
            val url = HostUtils.getAuthHost(sessionManager.getEnvironment())

            // A one-element array, so interceptors[0] below is always headersInterceptor.
            val interceptors = arrayOf(headersInterceptor)
            // A fresh OkHttpClient.Builder gives this service its own connection pool and
            // dispatcher rather than sharing them with the other APIs. The 30-second connect
            // timeout is set before ClientSetup.configureTimeout receives the builder along with
            // apiBuilder.
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        // OkHttp runs application interceptors in the order they are added. So
                        // chuckerInterceptor sees each request before the headers,
                        // apiBuilder.interceptor, Sentry and auth interceptors change it, and it
                        // sees the response last, after they have handled it. authInterceptor is
                        // innermost, closest to the network. The authenticator is not an
                        // interceptor: OkHttp calls it only when a response comes back 401, and it
                        // returns either a request to retry or null to give up.
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            // Retrofit's baseUrl throws IllegalArgumentException if a URL with path segments does
            // not end in a slash. The converter comes from the shared bundle, so all these
            // services encode and decode bodies the same way.
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                // callAdapterFactories() returns the builder's mutable list, so adding to it
                // registers ResultCallAdapterFactory the same way addCallAdapterFactory would.
                // Retrofit puts its built-in adapters after user-added ones, so this factory is
                // asked first for each service method's return type.
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                // The built client becomes the okhttp3.Call.Factory that runs every call of this
                // service, so the interceptor chain above applies to all of its requests.
                callFactory(client.build())
            }.build().create(DeviceApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Builds MobileApi with the same client setup as DeviceApi. The only difference is the
         * base URL, which comes from ApiUrls.baseUrlFor instead of a HostUtils host function.
         */
        @JvmStatic
        fun provideMainApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): MobileApi {
            // ApiUrls.baseUrlFor receives the headers interceptor and the session manager, each
            // followed by its parameter name as a string. Every provider using this host source
            // makes the identical call.
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        // Same chain and order as the DeviceApi client: chuckerInterceptor first,
                        // then headers, the bundle's interceptor, Sentry, and auth innermost.
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(MobileApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }


        /**
         * Returns a new ImageUrlBuilder over the session manager and GetBaseUrlUseCase. It is the
         * one provider here that hands out a URL helper rather than a Retrofit service or a
         * manager.
         */
        @JvmStatic
        fun provideBaseUrlProvider(
            cityModule: CityModule,
            sessionManager: SessionManager,
            getBaseUrlUseCase: GetBaseUrlUseCase,
        ): ImageUrlBuilder {
            return ImageUrlBuilder(sessionManager, getBaseUrlUseCase)
        }

        /**
         * Builds CatalogApi on the host HostUtils.getApiHost picks for the current environment.
         * That is the same host function provideProfileApi uses, though each gets its own client
         * instance.
         */
        @JvmStatic
        fun provideCatalogApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): CatalogApi {
            val url = HostUtils.getApiHost(sessionManager.getEnvironment())

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(CatalogApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Builds CartApi on the ApiUrls host. Each provider holds its own copy of the interceptor
         * chain, so editing the chain here changes only CartApi's client.
         */
        @JvmStatic
        fun provideCartApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): CartApi {
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(CartApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Passes the label provider and timestamp formatter to the g_2 constructor in that order.
         * A new g_2 is created on each call.
         */
        @JvmStatic
        fun provideMessageLogAdapter(
            viewBindings: ViewBindings,
            messageLogLabelProvider: MessageLogLabelProvider,
            messageLogTimestampFormatter: MessageLogTimestampFormatter,
        ): g_2 = g_2(
            messageLogLabelProvider,
            messageLogTimestampFormatter,
        )

        /**
         * Builds a MessageLogLabelProvider over the FragmentHolder. provideMessageLogAdapter takes
         * a MessageLogLabelProvider as its first constructor argument.
         */
        @JvmStatic
        fun provideMessageLogLabelProvider(
            viewBindings: ViewBindings, activity: FragmentHolder,
        ): MessageLogLabelProvider = MessageLogLabelProvider(activity)


        /**
         * Builds AddressesApi on HostUtils.getApiHost. It shares that host function with
         * CatalogApi, but its OkHttpClient and Retrofit instances are separate.
         */
        @JvmStatic
        fun provideProfileApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): AddressesApi {
            val url = HostUtils.getApiHost(sessionManager.getEnvironment())

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(AddressesApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Builds OrderApi on HostUtils.getBaseApiHost. No other provider in this module uses that
         * host function.
         */
        @JvmStatic
        fun provideOrderApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): OrderApi {
            val url = HostUtils.getBaseApiHost(sessionManager.getEnvironment())

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(OrderApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }


        /**
         * Assembles the NetworkModule2 bundle from which every Retrofit provider here except the
         * geocoder reads its converter, serializer and shared interceptors. The arguments go to
         * the constructor in this order: serializer, converter provider,
         * UpdateRequiredInterceptor, a new Sentry interceptor, then chuckerInterceptor. The Sentry
         * interceptor is made once per bundle, so every client built from the same bundle adds
         * that one instance.
         */
        @JvmStatic
        fun provideOkHttpClient(
            networkModule: NetworkModule,
            serializer: Serializer,
            converterFactory: ConverterFactoryProvider,
            interceptor: UpdateRequiredInterceptor,
            chuckerInterceptor: okhttp3.Interceptor,
        ): NetworkModule2 {
            return NetworkModule2(
                serializer,
                converterFactory,
                interceptor,
                SentryOkHttpInterceptor(
                    failedRequestStatusCodes = listOf(
                        HttpStatusCodeRange(400, 526),
                    )
                ),
                chuckerInterceptor,
            )
        }


        /**
         * Hands the device model string from Build.MODEL and the JSON serializer to
         * AppManagerImpl. Build.MODEL is a constant for the life of the process, so rebuilding the
         * manager gives the same model.
         */
        @JvmStatic
        fun provideAppManager(
            cityModule: CityModule, jsonSerializer: Serializer,
        ): AppManagerImpl {
            return AppManagerImpl(Build.MODEL, jsonSerializer)
        }

        /**
         * Builds WishlistApi on the ApiUrls host with the standard interceptor chain and its own
         * client instance.
         */
        @JvmStatic
        fun provideWishlistApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,

            ): WishlistApi {
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(WishlistApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }

        }

        /**
         * Builds AddressApi on HostUtils.getAppHost. This is a different host function from the
         * getApiHost one behind AddressesApi, so the two address services can resolve to different
         * servers.
         */
        @JvmStatic
        fun provideAddressApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): AddressApi {
            val url = HostUtils.getAppHost(sessionManager.getEnvironment())

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(AddressApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Builds ReviewApi on the ApiUrls host. Its client and call adapter setup match CartApi's.
         */
        @JvmStatic
        fun provideReviewApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,

            ): ReviewApi {
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(ReviewApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }
        /**
         * Builds CityApi on the ApiUrls host with the standard chain. Callers get whatever
         * interface the return type names.
         */
        @JvmStatic
        fun provideNotificationApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): CityApi {
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")
            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(CityApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }
        /**
         * Exposes the Context held by ContextProvider. The preferences, AppPreferences and
         * FirebaseAnalytics providers in this module take a Context parameter.
         */
        @JvmStatic
        fun provideContext(contextProvider: ContextProvider): Context =
            contextProvider.context.also { CartAnalyticsModule.requireNonNull(it) }

        /**
         * Builds LocalDataSource over the database and BasketApi, passed in that order.
         */
        @JvmStatic
        fun provideLocalDataSource(
            storageModule: StorageModule, db: LanvotiaDatabase, technoApi: BasketApi,

            ): LocalDataSource =
            LocalDataSource(db, technoApi)

        /**
         * Builds FeedbackApi on the ApiUrls host with the standard chain. A new OkHttpClient is
         * created for it on every call.
         */
        @JvmStatic
        fun provideSearchApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): FeedbackApi {
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")
            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(FeedbackApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * FirebaseAnalytics.getInstance returns one instance per process, so repeated calls hand
         * back the same object.
         */
        @JvmStatic
        fun provideFirebaseAnalytics(cityModule: CityModule, context: Context): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(context).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Wraps the given CartRepository in a new CartRepositoryGateway on each call.
         */
        @JvmStatic
        fun provideCartRepository(
            cartAnalyticsModule: CartAnalyticsModule,
            cartRepository: CartRepository,
        ): CartRepositoryGateway {
            return CartRepositoryGateway(cartRepository)
        }
        /**
         * Builds GetHeadersUseCase over a SessionManager, the same type the host lookups read the
         * environment from, together with the language use case.
         */
        @JvmStatic
        fun provideGetHeadersUseCase(
            networkModule: NetworkModule,
            sessionManager: SessionManager,
            getLanguageUseCase: GetLanguageUseCase,
        ): GetHeadersUseCase =
            GetHeadersUseCase(sessionManager, getLanguageUseCase)

        /**
         * Builds GlobalAuthApi on HostUtils.getAuthHost, the same host function DeviceApi uses in
         * provideAuthApi, with a separate client.
         */
        @JvmStatic
        fun provideStoriesApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): GlobalAuthApi {
            val url = HostUtils.getAuthHost(sessionManager.getEnvironment())

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(GlobalAuthApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Builds DeliveryApi on the ApiUrls host with the standard chain.
         */
        @JvmStatic
        fun provideDeliveryApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): DeliveryApi {
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(DeliveryApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }
        /**
         * Builds GeocodeApi outside the shared setup. None of the shared interceptors, the
         * authenticator or the NetworkModule2 converter apply to it. Its ResultCallAdapterFactory
         * gets the injected serializer rather than the bundle's.
         */
        @JvmStatic
        fun provideGeocodeApi(
            networkModule: NetworkModule,
            chuckerInterceptor: ResourceProvider,
            serializer: Serializer
        ): GeocodeApi {
            // Moshi tries adapters in the order they are added, with its built-in adapters after
            // all of them. So JSONObjectAdapter is asked before SuggestResponseAdapter.
            val moshi =
                Moshi.Builder().add(JSONObjectAdapter).add(SuggestResponseAdapter())
                    .build()

            // Plain client: no app interceptors or timeouts for the public geocoder
            val builder = OkHttpClient.Builder()

            // The base URL is fixed in code and ends in a slash as Retrofit requires. Unlike every
            // other service here, it does not depend on the session environment. A bare
            // OkHttpClient.Builder keeps OkHttp's defaults, including 10-second connect, read and
            // write timeouts.
            return Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(moshi))
                .apply { callAdapterFactories().add(ResultCallAdapterFactory(serializer)) }
                .baseUrl("https://geocode-maps.yandex.ru/1.x/")
                .callFactory(builder.build()).build().create(GeocodeApi::class.java)
                .also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Builds LoyaltyApi on the ApiUrls host with the standard chain.
         */
        @JvmStatic
        fun provideLoyaltyApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): LoyaltyApi {

            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(LoyaltyApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Builds SuperAppApi on HostUtils.getSuperAppHost for the current environment. It is the
         * only provider that uses that host function.
         */
        @JvmStatic
        fun provideSuperAppApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): SuperAppApi {
            val url = HostUtils.getSuperAppHost(sessionManager.getEnvironment())

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(SuperAppApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }



        /**
         * Builds PromotionApi on the ApiUrls host with the standard chain.
         */
        @JvmStatic
        fun provideSupportApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): PromotionApi {
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(PromotionApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }
        /**
         * Builds ServicesApi on the ApiUrls host with the standard chain.
         */
        @JvmStatic
        fun provideServicesApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): ServicesApi {
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(ServicesApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Returns a new SearchHistoryRepository built with no arguments, so nothing from the
         * injection graph reaches it through this provider.
         */
        @JvmStatic
        fun provideSearchHistoryRepository(searchHistoryModule: SearchHistoryModule): SearchHistoryRepository {
            return SearchHistoryRepository()
        }

        /**
         * Builds ReesProxyApi on the ApiUrls host with the standard chain.
         */
        @JvmStatic
        fun provideChatApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): ReesProxyApi {
            val url = ApiUrls.baseUrlFor(headersInterceptor, "headersInterceptor", sessionManager, "sessionManager")

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        it.addInterceptor(apiBuilder.chuckerInterceptor)
                            .authenticator(authenticator)
                            .addInterceptor(interceptors[0])
                            .addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(ReesProxyApi::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Wraps the injected Moshi in a MoshiJsonSerializer. This Moshi comes from outside, while
         * provideGeocodeApi builds its own separate one.
         */
        @JvmStatic
        fun provideMoshiAdapter(
            buildModule: BuildModule,
            moshi: Moshi
        ): MoshiJsonSerializer {
            return MoshiJsonSerializer(moshi)
        }

        /**
         * Builds SearchApi2 and is the only provider that picks its host inline, without HostUtils
         * or ApiUrls.
         */
        @JvmStatic
        fun provideEnvironmentApi(
            apiBuilder: NetworkModule2,
            authInterceptor: AuthInterceptor,
            authenticator: ApiCall,
            headersInterceptor: HeadersInterceptor,
            sessionManager: SessionManager,
            networkModule: NetworkModule,
        ): SearchApi2 {
            // The when is used as an expression and lists every EnvironmentType case with no else
            // branch, so adding a case makes this fail to compile until it gets a host.
            // DEVELOPMENT and STAGE map to the same development host, while PRODUCTION has a
            // separate one. Each host ends in a slash, as baseUrl needs.
            val url = when (sessionManager.getEnvironment()) {
                EnvironmentType.PRODUCTION -> "https://ag-external.store.example/"
                EnvironmentType.DEVELOPMENT -> "https://superapp-dev.store.example/"
                EnvironmentType.STAGE -> "https://superapp-dev.store.example/"
            }

            val interceptors = arrayOf(headersInterceptor)
            val client =
                OkHttpClient.Builder().apply { connectTimeout(30L, TimeUnit.SECONDS) }
                    .also {
                        ClientSetup.configureTimeout(it, 30L, TimeUnit.SECONDS, apiBuilder)
                        // The same interceptor order as the other clients, chained more compactly.
                        // The authenticator still only reacts to 401 responses.
                        it.addInterceptor(apiBuilder.chuckerInterceptor).authenticator(authenticator)
                            .addInterceptor(interceptors[0]).addInterceptor(apiBuilder.interceptor)
                            .addInterceptor(apiBuilder.sentryInterceptor)
                            .addInterceptor(authInterceptor)
                    }
            return Retrofit.Builder().apply {
                baseUrl(url)
                addConverterFactory(apiBuilder.converter.createConverterFactory())
                callAdapterFactories().add(ResultCallAdapterFactory(apiBuilder.serializer))
                callFactory(client.build())
            }.build().create(SearchApi2::class.java).also { CartAnalyticsModule.requireNonNull(it) }
        }

        /**
         * Builds SessionManagerImpl from the preferences and the SuperAppManager. In this module,
         * the only SharedPreferences provider is provideSharedPreferences, which opens one fixed
         * file.
         */
        @JvmStatic
        fun provideSessionManager(
            networkModule: NetworkModule, prefs: SharedPreferences,
            superAppManager: SuperAppManager
        ): SessionManagerImpl {
            return SessionManagerImpl(prefs, superAppManager)
        }


    }
}
