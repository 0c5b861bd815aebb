/*
 * Fills the fields of TechnoFirebaseMessagingService from the providers held by AppComponent;
 * ServiceComponentBuilder creates a new one on each build().
 */
package app.di4;

import device.SendDeviceInfoUseCase;
import kz.lanvotia.mobile.services.TechnoFirebaseMessagingService;

public final class MessagingServiceInjector extends ServiceComponent {
    public final AppComponent singletons;

    public MessagingServiceInjector(AppComponent singletons) {
        this.singletons = singletons;
    }

    @Override
    public void injectService(TechnoFirebaseMessagingService service) {
        service.analyticsRepository = singletons.analyticsProvider.get();
        service.authRepository = singletons.authRepositoryProvider.get();
        // The use case is created here on every injection, wrapping the value from
        // sendDeviceInfoProvider.
        service.sendDeviceInfoUseCase = new SendDeviceInfoUseCase(singletons.sendDeviceInfoProvider.get());
        service.moshi = singletons.moshiProvider.get();
        service.sessionManager = singletons.sessionManagerProvider.get();
    }
}
