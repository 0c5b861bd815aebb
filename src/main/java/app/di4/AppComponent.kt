package app.di4

import android.content.Context
import app.resources.ResourceProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.di.AnalyticsModule
import kz.lanvotia.mobile.di.NetworkModule
import modules.AddressMapperUtils
import modules.BuildModule
import modules.CartAnalyticsModule
import modules.CityModule
import network.AppSettingsStore

/**
 * The app's graph: one per process, built by BaseApplication from its modules. Every binding is
 * produced by a SwitchProvider whose id must match a branch in SwitchProvider.get; the app-wide
 * ones are wrapped once in DoubleCheck, so each is made on first use and then shared.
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
) : FragmentComponent() {

    @JvmField val contextProvider: Provider<Context> = SwitchProvider(this, 0)

    override fun inject(app: App) {
    }

    override fun retainedComponentBuilder(): ActivityComponentBuilder = ActivityComponentBuilder(this)

    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentBuilder(this)

    /**
     * Nothing switches Hilt's fragment context fix off.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun getResource(): AppSettingsStore = TODO()

    class SwitchProvider<T>(
        @JvmField val component: AppComponent,
        @JvmField val id: Int,
    ) : Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            0 -> ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
            else -> throw AssertionError(id)
        } as T
    }
}
