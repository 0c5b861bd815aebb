/*
 * Builds TrackEventManagerImpl objects from three use cases: GetRecommendedByUseCase,
 * SetRecommendedByUseCase and SendNetworkMethodUseCase. The factory stores one Provider for each
 * dependency. get resolves all three and passes them by position to newInstance, which forwards
 * them to the constructor. create is a static equivalent of the public constructor.
 */
package com.belritix.features.trackEvent.impl;

import com.belritix.sdk.domain.usecases.network.SendNetworkMethodUseCase;
import com.belritix.sdk.domain.usecases.recommendation.GetRecommendedByUseCase;
import com.belritix.sdk.domain.usecases.recommendation.SetRecommendedByUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TrackEventManagerImpl_Factory implements Factory<TrackEventManagerImpl> {
  private final Provider<GetRecommendedByUseCase> getRecommendedByUseCaseProvider;

  private final Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider;

  private final Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider;

  public TrackEventManagerImpl_Factory(
      Provider<GetRecommendedByUseCase> getRecommendedByUseCaseProvider,
      Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    this.getRecommendedByUseCaseProvider = getRecommendedByUseCaseProvider;
    this.setRecommendedByUseCaseProvider = setRecommendedByUseCaseProvider;
    this.sendNetworkMethodUseCaseProvider = sendNetworkMethodUseCaseProvider;
  }

  @Override
  public TrackEventManagerImpl get() {
    // The providers are queried left to right (get, set, then network), matching the parameter
    // order of newInstance. Because the three types differ, a mismatch in order fails to compile
    // instead of silently swapping values.
    return newInstance(getRecommendedByUseCaseProvider.get(), setRecommendedByUseCaseProvider.get(), sendNetworkMethodUseCaseProvider.get());
  }

  public static TrackEventManagerImpl_Factory create(
      Provider<GetRecommendedByUseCase> getRecommendedByUseCaseProvider,
      Provider<SetRecommendedByUseCase> setRecommendedByUseCaseProvider,
      Provider<SendNetworkMethodUseCase> sendNetworkMethodUseCaseProvider) {
    return new TrackEventManagerImpl_Factory(getRecommendedByUseCaseProvider, setRecommendedByUseCaseProvider, sendNetworkMethodUseCaseProvider);
  }

  public static TrackEventManagerImpl newInstance(GetRecommendedByUseCase getRecommendedByUseCase,
      SetRecommendedByUseCase setRecommendedByUseCase,
      SendNetworkMethodUseCase sendNetworkMethodUseCase) {
    // newInstance lets callers that already hold the three use cases build a manager without any
    // providers.
    return new TrackEventManagerImpl(getRecommendedByUseCase, setRecommendedByUseCase, sendNetworkMethodUseCase);
  }
}
