package com.belritix.di;

import a40.c_2;

import com.belritix.api.managers.TrackEventManager;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;
import com.belritix.sdk.domain.usecases.recommendation.GetRecommendedByUseCase;
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase;

import fs.a_2;

import nr.b_2;

/**
 * Builds a TrackEventManager from the recommended-by getter and setter together with the network
 * method use case.
 */
public final class SdkModule_ProvideTrackEventManagerFactory implements b_2<TrackEventManager> {
    private final SdkModule module;

    private final a_2<GetRecommendedByUseCase> getRecommendedByUseCaseProvider;

    private final a_2<SetRecommendedByUseCase> setRecommendedByUseCaseProvider;

    private final a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    public SdkModule_ProvideTrackEventManagerFactory(SdkModule module, a_2<GetRecommendedByUseCase> getRecommendedByUseCaseProvider, a_2<SetRecommendedByUseCase> setRecommendedByUseCaseProvider, a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.module = module;
        this.getRecommendedByUseCaseProvider = getRecommendedByUseCaseProvider;
        this.setRecommendedByUseCaseProvider = setRecommendedByUseCaseProvider;
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    /**
     * Argument order is getter, setter, network; getter and setter are different types, so a swap
     * fails at compile time rather than at run time.
     */
    public static SdkModule_ProvideTrackEventManagerFactory create(SdkModule module, a_2<GetRecommendedByUseCase> getRecommendedByUseCaseProvider, a_2<SetRecommendedByUseCase> setRecommendedByUseCaseProvider, a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new SdkModule_ProvideTrackEventManagerFactory(module, getRecommendedByUseCaseProvider, setRecommendedByUseCaseProvider, sendNetworkMethodUseCaseProvider);
    }

    /**
     * Forwards the three use cases to the module in the same order and passes the result through
     * c_2.q before returning it.
     */
    public static TrackEventManager provideTrackEventManager(SdkModule module, GetRecommendedByUseCase getRecommendedByUseCase, SetRecommendedByUseCase setRecommendedByUseCase, SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        TrackEventManager manager = module.provideTrackEventManager(getRecommendedByUseCase, setRecommendedByUseCase, sendNetworkMethodUseCase);
        c_2.q(manager);
        return manager;
    }

    @Override
    public TrackEventManager get() {
        // All three providers are read on every call, in declaration order, and each call yields
        // whatever the module builds then.
        return provideTrackEventManager(this.module, this.getRecommendedByUseCaseProvider.get(), this.setRecommendedByUseCaseProvider.get(), this.sendNetworkMethodUseCaseProvider.get());
    }
}
