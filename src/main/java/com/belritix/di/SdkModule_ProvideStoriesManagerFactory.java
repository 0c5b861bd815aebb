package com.belritix.di;

import a40.c_2;

import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase;
import com.belritix.stories.StoriesManager;

import fs.a_2;

import nr.b_2;

/**
 * Builds a StoriesManager from a use case that sets the recommended-by value plus the network
 * method use case.
 */
public final class SdkModule_ProvideStoriesManagerFactory implements b_2<StoriesManager> {
    private final SdkModule module;

    private final a_2<SetRecommendedByUseCase> setRecommendedByUseCaseProvider;

    private final a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    public SdkModule_ProvideStoriesManagerFactory(SdkModule module, a_2<SetRecommendedByUseCase> setRecommendedByUseCaseProvider, a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.module = module;
        this.setRecommendedByUseCaseProvider = setRecommendedByUseCaseProvider;
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    public static SdkModule_ProvideStoriesManagerFactory create(SdkModule module, a_2<SetRecommendedByUseCase> setRecommendedByUseCaseProvider, a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new SdkModule_ProvideStoriesManagerFactory(module, setRecommendedByUseCaseProvider, sendNetworkMethodUseCaseProvider);
    }

    /**
     * The module receives the setter first, then the network use case; keep that order if either
     * signature changes. The result passes through c_2.q.
     */
    public static StoriesManager provideStoriesManager(SdkModule module, SetRecommendedByUseCase setRecommendedByUseCase, SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        StoriesManager manager = module.provideStoriesManager(setRecommendedByUseCase, sendNetworkMethodUseCase);
        c_2.q(manager);
        return manager;
    }

    @Override
    public StoriesManager get() {
        // Both providers are read on each call, setter before network, and nothing is cached
        // between calls.
        return provideStoriesManager(this.module, this.setRecommendedByUseCaseProvider.get(), this.sendNetworkMethodUseCaseProvider.get());
    }
}
