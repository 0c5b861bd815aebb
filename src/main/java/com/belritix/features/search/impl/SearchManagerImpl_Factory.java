/*
 * Creates SearchManagerImpl objects that depend only on a SendNetworkMethodUseCase. get resolves
 * the stored Provider and passes the result to newInstance, which calls the constructor. Each call
 * therefore yields a separate manager, and the use case inside it is whatever the provider
 * returns.
 */
package com.belritix.features.search.impl;

import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchManagerImpl_Factory implements Factory<SearchManagerImpl> {
  private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

  public SearchManagerImpl_Factory(
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
  }

  @Override
  public SearchManagerImpl get() {
    return newInstance(sendNetworkMethodUseCaseProvider.get());
  }

  public static SearchManagerImpl_Factory create(
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    return new SearchManagerImpl_Factory(sendNetworkMethodUseCaseProvider);
  }

  public static SearchManagerImpl newInstance(
      SendNetworkMethodUseCase sendNetworkMethodUseCase) {
    return new SearchManagerImpl(sendNetworkMethodUseCase);
  }
}
