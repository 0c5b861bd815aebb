/*
 * Supplies a TrackEventManager from SdkModule, which needs a GetRecommendedByUseCase, a
 * SetRecommendedByUseCase and a SendNetworkMethodUseCase. The factory stores a provider for each.
 * get resolves them and passes them to the static provideTrackEventManager, which calls the module
 * and rejects a null result, so injected and direct callers go through the same checked path.
 */
package com.belritix.di;

import dagger.internal.Preconditions;

import com.belritix.api.managers.TrackEventManager;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;
import com.belritix.sdk.domain.usecases.recommendation.GetRecommendedByUseCase;
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SdkModule_ProvideTrackEventManagerFactory implements Factory<TrackEventManager> {
    private final SdkModule module;

    /**
     * The getter and setter are separate dependencies, so the TrackEventManager receives the read
     * use case and the write use case as two distinct arguments.
     */
    private final Provider<GetRecommendedByUseCase> getRecommendedByUseCaseProvider;

    private final Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider;

    private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    /**
     * Keeps the module and providers as given; nothing is resolved or checked until get runs.
     */
    public SdkModule_ProvideTrackEventManagerFactory(SdkModule module, Provider<GetRecommendedByUseCase> getRecommendedByUseCaseProvider, Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider, Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.module = module;
        this.getRecommendedByUseCaseProvider = getRecommendedByUseCaseProvider;
        this.setRecommendedByUseCaseProvider = setRecommendedByUseCaseProvider;
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    public static SdkModule_ProvideTrackEventManagerFactory create(SdkModule module, Provider<GetRecommendedByUseCase> getRecommendedByUseCaseProvider, Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider, Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new SdkModule_ProvideTrackEventManagerFactory(module, getRecommendedByUseCaseProvider, setRecommendedByUseCaseProvider, sendNetworkMethodUseCaseProvider);
    }

    /**
     * Forwards the three use cases to the module in the same order and passes the result through
     * Preconditions.checkNotNullFromProvides before returning it.
     */
    public static TrackEventManager provideTrackEventManager(SdkModule module, GetRecommendedByUseCase getRecommendedByUseCase, SetRecommendedByUseCase setRecommendedByUseCase, SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        TrackEventManager manager = module.provideTrackEventManager(getRecommendedByUseCase, setRecommendedByUseCase, sendNetworkMethodUseCase);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public TrackEventManager get() {
        // All three providers are read on every call, getter first, then setter, then network. The
        // module is called again each time, and this factory keeps no instance.
        return provideTrackEventManager(this.module, this.getRecommendedByUseCaseProvider.get(), this.setRecommendedByUseCaseProvider.get(), this.sendNetworkMethodUseCaseProvider.get());
    }
}
