package app.di4;

import android.app.Application;
import android.os.SystemClock;

import io.sentry.android.core.performance.AppStartMetrics;

import kz.lanvotia.mobile.App;
import kz.lanvotia.mobile.di.AnalyticsModule;
import kz.lanvotia.mobile.di.NetworkModule;
import modules.AddressMapperUtils;
import modules.AppModule;
import modules.BuildModule;
import modules.CartAnalyticsModule;
import modules.CityModule;

public abstract class BaseApplication  extends Application implements mr.b_2 {

    /**
     * Guards against injecting App more than once if onCreate runs again.
     */
    public boolean initialized = false;

    public final jr.d_2 componentHolder =
            new jr.d_2(new jr.e_2() {
                @Override
                public AppComponent a() {
                    // The component is built lazily by the holder; the module order must match the
                    // AppComponent constructor parameters.
                    kr.a_2 contextModule = new kr.a_2(BaseApplication.this);
                    AnalyticsModule analyticsModule = new AnalyticsModule();
                    CityModule cityModule = new CityModule();
                    CartAnalyticsModule cartAnalyticsModule = new CartAnalyticsModule();
                    AddressMapperUtils addressMapperUtils = new AddressMapperUtils();
                    AppModule appModule = new AppModule();
                    NetworkModule networkModule = new NetworkModule();
                    BuildModule buildModule = new BuildModule();
                    // A second, separate CartAnalyticsModule instance fills the last constructor
                    // slot.
                    CartAnalyticsModule secondCartAnalyticsModule = new CartAnalyticsModule();
                    return new AppComponent(analyticsModule, cityModule, contextModule, cartAnalyticsModule,
                            addressMapperUtils, appModule, networkModule, buildModule, secondCartAnalyticsModule);
                }
            });

    @Override public void onCreate() {
        AppStartMetrics metrics = AppStartMetrics.n;
        long now = SystemClock.uptimeMillis();
        AppStartMetrics appStartMetrics = AppStartMetrics.b();
        io.sentry.android.core.performance.c_2 appStartSpan = appStartMetrics.e;
        // Only record the start time if it has not been recorded yet
        if (appStartSpan.c == 0L) {
            appStartSpan.j(now);
            appStartMetrics.f(this);
        }
        if (!initialized) {
            initialized = true;
            ((AppInjector) componentHolder.y()).inject((App) this);
        }
        super.onCreate();
        // Reports app start after super.onCreate has finished.
        AppStartMetrics.c(this);
    }

    @Override
    public final Object y() {
        return componentHolder.y();
    }
}
