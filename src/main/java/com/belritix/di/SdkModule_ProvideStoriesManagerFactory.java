/*
 * Supplies a StoriesManager by passing a SetRecommendedByUseCase and a SendNetworkMethodUseCase to
 * SdkModule.provideStoriesManager. The factory keeps a provider for each. get resolves both and
 * delegates to the static provideStoriesManager, which runs the module call and the null check, so
 * both ways in share one code path.
 */
package com.belritix.di;

import dagger.internal.Preconditions;

import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase;
import com.belritix.stories.StoriesManager;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SdkModule_ProvideStoriesManagerFactory implements Factory<StoriesManager> {
    private final SdkModule module;

    /**
     * Supplies the setter use case. Both providers are read only when get runs, not when the
     * factory is built.
     */
    private final Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider;

    private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    public SdkModule_ProvideStoriesManagerFactory(SdkModule module, Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider, Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.module = module;
        this.setRecommendedByUseCaseProvider = setRecommendedByUseCaseProvider;
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    public static SdkModule_ProvideStoriesManagerFactory create(SdkModule module, Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider, Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new SdkModule_ProvideStoriesManagerFactory(module, setRecommendedByUseCaseProvider, sendNetworkMethodUseCaseProvider);
    }

    /**
     * The module receives the setter first, then the network use case; keep that order if either
     * signature changes. The result passes through Preconditions.checkNotNullFromProvides.
     */
    public static StoriesManager provideStoriesManager(SdkModule module, SetRecommendedByUseCase setRecommendedByUseCase, SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        StoriesManager manager = module.provideStoriesManager(setRecommendedByUseCase, sendNetworkMethodUseCase);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public StoriesManager get() {
        // Java evaluates the arguments left to right, so the setter provider is resolved before
        // the network one on every call, and a fresh module call follows each time.
        return provideStoriesManager(this.module, this.setRecommendedByUseCaseProvider.get(), this.sendNetworkMethodUseCaseProvider.get());
    }
}
