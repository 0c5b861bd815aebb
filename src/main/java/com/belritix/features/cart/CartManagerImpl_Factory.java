package com.belritix.features.cart;

import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import fs.a_2;

import nr.b_2;

/**
 * Unlike the SdkModule factories, this one calls the CartManagerImpl constructor directly, with no
 * module and no c_2.q step.
 */
public final class CartManagerImpl_Factory implements b_2<CartManagerImpl> {
    private final a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

    public CartManagerImpl_Factory(a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
    }

    public static CartManagerImpl_Factory create(a_2<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
        return new CartManagerImpl_Factory(sendNetworkMethodUseCaseProvider);
    }

    /**
     * Each call creates a new CartManagerImpl.
     */
    public static CartManagerImpl newInstance(SendNetworkMethodUseCase sendNetworkMethodUseCase) {
        return new CartManagerImpl(sendNetworkMethodUseCase);
    }

    @Override
    public CartManagerImpl get() {
        // The provider is read on every get.
        return newInstance(this.sendNetworkMethodUseCaseProvider.get());
    }
}
