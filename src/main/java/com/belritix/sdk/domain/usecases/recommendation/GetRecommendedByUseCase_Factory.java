/*
 * Creates GetRecommendedByUseCase objects from a recommendation repository supplied by a provider,
 * which is stored once in a final field when the factory is built through create or the
 * constructor.
 */
package com.belritix.sdk.domain.usecases.recommendation;

import com.belritix.sdk.domain.repositories.RecommendationRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class GetRecommendedByUseCase_Factory implements Factory<GetRecommendedByUseCase> {
  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  public GetRecommendedByUseCase_Factory(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  @Override
  public GetRecommendedByUseCase get() {
    // The repository is fetched lazily, only at this point, so nothing is requested from the
    // provider until a use case is actually needed.
    return newInstance(recommendationRepositoryProvider.get());
  }

  public static GetRecommendedByUseCase_Factory create(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new GetRecommendedByUseCase_Factory(recommendationRepositoryProvider);
  }

  public static GetRecommendedByUseCase newInstance(
      RecommendationRepository recommendationRepository) {
    return new GetRecommendedByUseCase(recommendationRepository);
  }
}
