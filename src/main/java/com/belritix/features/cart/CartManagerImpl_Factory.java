/*
 * Supplies CartManagerImpl objects to the injection graph from a single SendNetworkMethodUseCase
 * provider; get resolves that provider and passes the result to newInstance.
 */
package com.belritix.features.cart;

import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import dagger.internal.Provider;

import dagger.internal.Factory;

/**
 * Unlike the SdkModule factories, this one calls the CartManagerImpl constructor directly, with no
 * module and no Preconditions.checkNotNullFromProvides step.
 */
public final class CartManagerImpl_Factory implements Factory<CartManagerImpl> {
    private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    public CartManagerImpl_Factory(Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    public static CartManagerImpl_Factory create(Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new CartManagerImpl_Factory(sendNetworkMethodUseCaseProvider);
    }

    /**
     * Static path for callers that already hold the use case; each call constructs a new
     * CartManagerImpl.
     */
    public static CartManagerImpl newInstance(SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        return new CartManagerImpl(sendNetworkMethodUseCase);
    }

    @Override
    public CartManagerImpl get() {
        // Returns a fresh CartManagerImpl on every call; the factory keeps none.
        return newInstance(this.sendNetworkMethodUseCaseProvider.get());
    }
}
