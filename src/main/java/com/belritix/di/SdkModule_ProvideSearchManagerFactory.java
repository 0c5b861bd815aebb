package com.belritix.di;

import a40.c_2;

import com.belritix.api.managers.SearchManager;
import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import fs.a_2;

import nr.b_2;

/**
 * Same shape as the recommendation factory, but for SearchManager; it needs only the network
 * method use case.
 */
public final class SdkModule_ProvideSearchManagerFactory implements b_2<SearchManager> {
    private final SdkModule module;

    private final a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    public SdkModule_ProvideSearchManagerFactory(SdkModule module, a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.module = module;
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    public static SdkModule_ProvideSearchManagerFactory create(SdkModule module, a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new SdkModule_ProvideSearchManagerFactory(module, sendNetworkMethodUseCaseProvider);
    }

    /**
     * The module's result passes through c_2.q before it is handed back.
     */
    public static SearchManager provideSearchManager(SdkModule module, SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        SearchManager manager = module.provideSearchManager(sendNetworkMethodUseCase);
        c_2.q(manager);
        return manager;
    }

    @Override
    public SearchManager get() {
        // No caching here: every get reads the provider and calls the module again.
        return provideSearchManager(this.module, this.sendNetworkMethodUseCaseProvider.get());
    }
}
