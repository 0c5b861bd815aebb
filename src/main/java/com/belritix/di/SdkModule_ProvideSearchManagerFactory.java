/*
 * Supplies a SearchManager built by SdkModule from a SendNetworkMethodUseCase. get resolves the
 * use case through its provider and routes it through the static provideSearchManager, so the
 * injected path and the direct static path both end in the same module call and null check.
 */
package com.belritix.di;

import dagger.internal.Preconditions;

import com.belritix.api.managers.SearchManager;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SdkModule_ProvideSearchManagerFactory implements Factory<SearchManager> {
    /**
     * Holds the module used on every get; the factory itself never creates or replaces it.
     */
    private final SdkModule module;

    private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    public SdkModule_ProvideSearchManagerFactory(SdkModule module, Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.module = module;
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    public static SdkModule_ProvideSearchManagerFactory create(SdkModule module, Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new SdkModule_ProvideSearchManagerFactory(module, sendNetworkMethodUseCaseProvider);
    }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides before it is handed back.
     */
    public static SearchManager provideSearchManager(SdkModule module, SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        SearchManager manager = module.provideSearchManager(sendNetworkMethodUseCase);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public SearchManager get() {
        // Resolves the provider fresh on each call, and no manager is kept between calls.
        return provideSearchManager(this.module, this.sendNetworkMethodUseCaseProvider.get());
    }
}
