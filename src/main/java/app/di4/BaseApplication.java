/*
 * Base Application that builds the app-wide AppComponent on demand and injects the App once during
 * onCreate, while recording app start timing with Sentry's AppStartMetrics. componentHolder wraps
 * a supplier that assembles AppComponent from its modules, and generatedComponent() exposes that
 * same component to Hilt callers. Inside onCreate the order is start time, injection,
 * super.onCreate(), then the post-create metrics call.
 */
package app.di4;

import android.app.Application;
import android.os.SystemClock;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;

import kz.lanvotia.mobile.App;
import kz.lanvotia.mobile.di.AnalyticsModule;
import kz.lanvotia.mobile.di.NetworkModule;
import modules.AddressMapperUtils;
import modules.AppModule;
import modules.BuildModule;
import modules.CartAnalyticsModule;
import modules.CityModule;

public abstract class BaseApplication  extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public boolean initialized = false;

    /**
     * ApplicationComponentManager runs the supplier only when the component is first needed and
     * keeps the result, so the modules below are built once for this application.
     */
    public final ApplicationComponentManager componentHolder =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public AppComponent get() {
                    // The context module is given this application as its context.
                    ApplicationContextModule contextModule = new ApplicationContextModule(BaseApplication.this);
                    AnalyticsModule analyticsModule = AnalyticsModule.INSTANCE;
                    CityModule cityModule = new CityModule();
                    CartAnalyticsModule cartAnalyticsModule = new CartAnalyticsModule();
                    AddressMapperUtils addressMapperUtils = new AddressMapperUtils();
                    AppModule appModule = new AppModule();
                    NetworkModule networkModule = NetworkModule.INSTANCE;
                    BuildModule buildModule = new BuildModule();
                    CartAnalyticsModule secondCartAnalyticsModule = new CartAnalyticsModule();
                    // The argument order must match AppComponent's constructor; a second, separate
                    // CartAnalyticsModule instance fills the last slot.
                    return new AppComponent(analyticsModule, cityModule, contextModule, cartAnalyticsModule,
                            addressMapperUtils, appModule, networkModule, buildModule, secondCartAnalyticsModule);
                }
            });

    @Override public void onCreate() {
        // Read before any injection work, so a span started here also covers building the
        // component.
        long now = SystemClock.uptimeMillis();
        AppStartMetrics appStartMetrics = AppStartMetrics.getInstance();
        TimeSpan appStartSpan = appStartMetrics.getApplicationOnCreateTimeSpan();
        // Only record the start time if it has not been recorded yet
        if (appStartSpan.hasNotStarted()) {
            // The foreground check is registered only together with the first start time, so a
            // repeated onCreate adds no second registration.
            appStartSpan.setStartedAt(now);
            appStartMetrics.registerApplicationForegroundCheck(this);
        }
        // Injection happens at most once per instance; the flag is set before inject, so if inject
        // throws it is not tried again on a later onCreate.
        if (!initialized) {
            initialized = true;
            ((AppInjector) componentHolder.generatedComponent()).inject((App) this);
        }
        super.onCreate();
        AppStartMetrics.onApplicationPostCreate(this);
    }

    @Override
    public final Object generatedComponent() {
        // Returns the same component the onCreate injection used, since both read componentHolder.
        return componentHolder.generatedComponent();
    }
}
