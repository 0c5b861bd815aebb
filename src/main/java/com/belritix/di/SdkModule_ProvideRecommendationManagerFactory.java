/*
 * Supplies a RecommendationManager to the Dagger graph by asking SdkModule for one, given a
 * SendNetworkMethodUseCase. A caller builds the factory with create, and each get pulls the use
 * case from its provider and hands it to the static provideRecommendationManager, so both entry
 * paths share the same null check.
 */
package com.belritix.di;

import dagger.internal.Preconditions;

import com.belritix.api.managers.RecommendationManager;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SdkModule_ProvideRecommendationManagerFactory implements Factory<RecommendationManager> {
    /**
     * Module whose provideRecommendationManager method builds the manager; it is held, not called,
     * until get runs.
     */
    private final SdkModule module;

    private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    public SdkModule_ProvideRecommendationManagerFactory(SdkModule module, Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.module = module;
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    public static SdkModule_ProvideRecommendationManagerFactory create(SdkModule module, Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new SdkModule_ProvideRecommendationManagerFactory(module, sendNetworkMethodUseCaseProvider);
    }

    /**
     * Static entry so callers holding a use case can skip the provider. The result from the module
     * is passed to Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static RecommendationManager provideRecommendationManager(SdkModule module, SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        RecommendationManager manager = module.provideRecommendationManager(sendNetworkMethodUseCase);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public RecommendationManager get() {
        // Nothing is cached here: every call asks the provider again and calls the module again.
        return provideRecommendationManager(this.module, this.sendNetworkMethodUseCaseProvider.get());
    }
}
