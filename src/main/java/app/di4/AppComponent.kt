package app.di4

import analytics.AppAnalytics
import analytics2.DeliveryAnalytics
import android.content.Context
import app.cart.CartMerchantCallbacks
import app.core.AppPreferences
import app.data.repository.CalculatorRepository
import app.remote.api.DeviceApi
import app.snackbar.SnackBarController
import auth.api.AuthService
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import core.SharedPrefManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import fe0.SuperAppManager
import java.util.Date
import java.util.concurrent.TimeUnit
import kz.lanvotia.api.AuthInterceptor
import kz.lanvotia.auth.data.api.HeadersInterceptor
import kz.lanvotia.auth.domain.usecases.GetHeadersUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.data.session.SessionManagerImpl
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.di.AnalyticsModule
import kz.lanvotia.mobile.di.NetworkModule
import kz.lanvotia.mobile.util.TokenAuthenticatorImpl
import modules.AddressMapperUtils
import modules.BuildModule
import modules.CartAnalyticsModule
import modules.CityModule
import network.AppSettingsStore
import network.MoshiJsonSerializer
import network.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import refresh.RefreshApi
import result.HostUtils
import retrofit2.Retrofit
import api.RefreshApi as AuthRefreshApi

/**
 * The app's graph: one per process, built by BaseApplication from its modules. It makes what the
 * whole app shares (context, Moshi, preferences, session, the API clients) and asks the parts'
 * graphs (PartGraphs) for the rest; each app-wide object is made once, on first use.
 */
class AppComponent(
    @JvmField val analyticsModule: AnalyticsModule,
    @JvmField val cityModule: CityModule,
    @JvmField val applicationContextModule: ApplicationContextModule,
    @JvmField val cartAnalyticsModule: CartAnalyticsModule,
    @JvmField val addressMapperUtils: AddressMapperUtils,
    @JvmField val appModule: modules.AppModule,
    @JvmField val networkModule: NetworkModule,
    @JvmField val buildModule: BuildModule,
    @JvmField val secondCartAnalyticsModule: CartAnalyticsModule,
) : FragmentComponent(), Graph {

    @JvmField val contextProvider: Provider<Context> = SwitchProvider(this, 0)
    @JvmField val moshiProvider: Provider<Moshi> = DoubleCheck.provider(SwitchProvider<Moshi>(this, 1))
    @JvmField val sharedPrefManagerProvider: Provider<SharedPrefManager> =
        DoubleCheck.provider(SwitchProvider<SharedPrefManager>(this, 2))
    @JvmField val sessionManagerProvider: Provider<SessionManager> =
        DoubleCheck.provider(SwitchProvider<SessionManager>(this, 3))
    @JvmField val okHttpProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchProvider<OkHttpClient>(this, 4))
    @JvmField val refreshClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(SwitchProvider<OkHttpClient>(this, 5))

    // What the activity and service scopes read, under the names they read it by.
    @JvmField val storageHelperProvider: Provider<SharedPrefManager> = sharedPrefManagerProvider
    @JvmField val appUpdatesRepositoryProvider: Provider<AppSettingsStore> = Provider { get(AppSettingsStore::class.java) }
    @JvmField val analyticsProvider: Provider<CalculatorRepository> = Provider { get(CalculatorRepository::class.java) }
    @JvmField val authRepositoryProvider: Provider<AuthService> = Provider { get(AuthService::class.java) }
    @JvmField val sendDeviceInfoProvider: Provider<DeviceApi> = Provider { api(DeviceApi::class.java) }

    // What AppFragmentInjector reads, under its names: each hands on to what the graph makes of the
    // type asked for (the graph itself where the screen's field gives the type).
    @JvmField val appPreferencesProvider: Provider<AppPreferences> = Provider { get(AppPreferences::class.java) }
    @JvmField val lanvotiaAnalyticsProvider: Provider<AppAnalytics> = Provider { get(AppAnalytics::class.java) }
    @JvmField val getHeadersUseCaseProvider: Provider<GetHeadersUseCase> = Provider { get(GetHeadersUseCase::class.java) }
    @JvmField val checkoutProvider: Provider<DeliveryAnalytics> = Provider { get(CartMerchantCallbacks::class.java) as DeliveryAnalytics }
    val analyticsTracker: Graph get() = this
    val preferencesProvider: Graph get() = this
    val appInfoDataSource: Graph get() = this
    val navigatorProvider: Graph get() = this
    val authHeaderProvider: Graph get() = this
    val authEventProvider: Graph get() = this
    val superAppManagerProvider: Graph get() = this
    val profileRepositoryProvider: Graph get() = this
    val ordersProvider: Graph get() = this
    val refreshTokenProvider: Graph get() = this
    inline fun <reified T : Any> createSelectedCityUseCase(): T = get(T::class.java)

    private val made = HashMap<Class<*>, Any>()

    override val context: Context get() = contextProvider.get()

    /**
     * The graph's own objects first, then the first part that makes one, then, for a Retrofit
     * interface, its client at the API host; a type nobody makes is a wiring fault.
     */
    override fun <T : Any> get(type: Class<T>): T {
        synchronized(made) { made[type]?.let { return type.cast(it)!! } }
        val own: Any? = when (type) {
            Context::class.java -> context
            Moshi::class.java -> moshiProvider.get()
            SharedPrefManager::class.java -> sharedPrefManagerProvider.get()
            SessionManager::class.java -> sessionManagerProvider.get()
            OkHttpClient::class.java -> okHttpProvider.get()
            else -> null
        }
        val value = own ?: PartGraphs.provide(type, this)
            ?: if (isStoreApi(type)) api(type) else throw IllegalStateException("nothing in the graph makes ${type.name}")
        synchronized(made) {
            made[type]?.let { return type.cast(it)!! }
            made[type] = value
        }
        return type.cast(value)!!
    }

    /**
     * Clients share one OkHttp client (signed-in requests carry the session's token and every one
     * the app's headers, Client-Version among them; a 426 answer opens the update screen; a 401 refreshes the token pair or signs out)
     * and read JSON with the app's Moshi; calls returning ApiResult are adapted by ResultCallAdapterFactory. The token refresh
     * goes out on a client without the authenticator and the session's token, as RefreshApi does.
     */
    override fun <T : Any> api(service: Class<T>, baseUrl: String?): T {
        val serializer = MoshiJsonSerializer(moshiProvider.get())
        return Retrofit.Builder()
            .baseUrl(baseUrl ?: HostUtils.apiHost(sessionManagerProvider.get().getEnvironment()))
            .addCallAdapterFactory(ResultCallAdapterFactory(serializer))
            .addConverterFactory(serializer.createConverterFactory())
            .client(if (service == RefreshApi::class.java || service == AuthRefreshApi::class.java) refreshClientProvider.get() else okHttpProvider.get())
            .build()
            .create(service)
    }

    /** A Retrofit interface: its methods carry retrofit2.http annotations. */
    private fun isStoreApi(type: Class<*>): Boolean = type.isInterface && type.methods.any { method ->
        method.annotations.any { it.annotationClass.java.name.startsWith("retrofit2.http.") }
    }

    override fun inject(app: App) {
        app.serializer = MoshiJsonSerializer(moshiProvider.get())
        app.appManager = get(SnackBarController::class.java)
    }

    override fun retainedComponentBuilder(): ActivityComponentBuilder = ActivityComponentBuilder(this)

    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentBuilder(this)

    /**
     * Nothing switches Hilt's fragment context fix off.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun getResource(): AppSettingsStore = get(AppSettingsStore::class.java)

    companion object {
        inline fun <reified T : Any> createWebSocketArgs(component: AppComponent): T = component.get(T::class.java)
    }

    /**
     * Makes the binding of its id; an id with no branch is a wiring fault.
     */
    class SwitchProvider<T>(
        @JvmField val component: AppComponent,
        @JvmField val id: Int,
    ) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            0 -> ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            1 -> Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
            2 -> SharedPrefManager(component.context)
            3 -> SessionManagerImpl(
                component.context.getSharedPreferences("kz.lanvotia.mobile.SHARED_PREFS", Context.MODE_PRIVATE),
                component.get(SuperAppManager::class.java),
            )
            4 -> OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(NetworkModule.provideUpdateInterceptor(component.context))
                .addInterceptor(AuthInterceptor(component.sessionManagerProvider.get()))
                .addInterceptor(HeadersInterceptor(component.get(GetHeadersUseCase::class.java)))
                .authenticator(TokenAuthenticatorImpl(
                    component.api(RefreshApi::class.java, HostUtils.getRefreshUrl(component.sessionManagerProvider.get().getEnvironment())),
                    component.sessionManagerProvider.get(),
                    component.get(SuperAppManager::class.java),
                ))
                .build()
            5 -> OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(HeadersInterceptor(component.get(GetHeadersUseCase::class.java)))
                .build()
            else -> throw AssertionError(id)
        } as T
    }
}
