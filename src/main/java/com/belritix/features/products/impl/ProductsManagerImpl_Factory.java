/*
 * Produces ProductsManagerImpl objects whose only dependency is a SendNetworkMethodUseCase. get
 * takes the use case from the stored Provider at call time and forwards it to newInstance, which
 * invokes the constructor. create and the public constructor are two ways of making the same
 * factory.
 */
package com.belritix.features.products.impl;

import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProductsManagerImpl_Factory implements Factory<ProductsManagerImpl> {
  private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

  public ProductsManagerImpl_Factory(
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
  }

  @Override
  public ProductsManagerImpl get() {
    // A new manager is built on each call, and any sharing of the use case comes from how its
    // provider is bound.
    return newInstance(sendNetworkMethodUseCaseProvider.get());
  }

  public static ProductsManagerImpl_Factory create(
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    return new ProductsManagerImpl_Factory(sendNetworkMethodUseCaseProvider);
  }

  public static ProductsManagerImpl newInstance(
      SendNetworkMethodUseCase sendNetworkMethodUseCase) {
    return new ProductsManagerImpl(sendNetworkMethodUseCase);
  }
}
