package com.belritix.di;

import a40.c_2;

import com.belritix.api.managers.RecommendationManager;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import fs.a_2;

import nr.b_2;

/**
 * Builds a RecommendationManager by handing the module one SendNetworkMethodUseCase pulled from
 * its provider.
 */
public final class SdkModule_ProvideRecommendationManagerFactory implements b_2<RecommendationManager> {
    private final SdkModule module;

    private final a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    public SdkModule_ProvideRecommendationManagerFactory(SdkModule module, a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.module = module;
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    public static SdkModule_ProvideRecommendationManagerFactory create(SdkModule module, a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new SdkModule_ProvideRecommendationManagerFactory(module, sendNetworkMethodUseCaseProvider);
    }

    /**
     * Static entry so callers holding a use case can skip the provider. The result from the module
     * is passed to c_2.q before it is returned.
     */
    public static RecommendationManager provideRecommendationManager(SdkModule module, SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        RecommendationManager manager = module.provideRecommendationManager(sendNetworkMethodUseCase);
        c_2.q(manager);
        return manager;
    }

    @Override
    public RecommendationManager get() {
        // Reads the provider on every call, so each call asks the module again.
        return provideRecommendationManager(this.module, this.sendNetworkMethodUseCaseProvider.get());
    }
}
