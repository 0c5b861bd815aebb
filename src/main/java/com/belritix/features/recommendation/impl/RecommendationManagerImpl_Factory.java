/*
 * Builds RecommendationManagerImpl objects from a single SendNetworkMethodUseCase. The Provider
 * stored by the constructor or by create is queried each time get runs, and the resulting use case
 * goes to newInstance, which calls the manager's constructor.
 */
package com.belritix.features.recommendation.impl;

import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RecommendationManagerImpl_Factory implements Factory<RecommendationManagerImpl> {
  private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

  public RecommendationManagerImpl_Factory(
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
  }

  @Override
  public RecommendationManagerImpl get() {
    return newInstance(sendNetworkMethodUseCaseProvider.get());
  }

  public static RecommendationManagerImpl_Factory create(
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    return new RecommendationManagerImpl_Factory(sendNetworkMethodUseCaseProvider);
  }

  public static RecommendationManagerImpl newInstance(
      SendNetworkMethodUseCase sendNetworkMethodUseCase) {
    // newInstance skips the provider, so a caller that already holds a use case can construct the
    // manager directly.
    return new RecommendationManagerImpl(sendNetworkMethodUseCase);
  }
}
