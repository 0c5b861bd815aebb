/*
 * Creates SetRecommendedByUseCase objects. The recommendation repository provider passed in at
 * construction is queried on each get call, and its result goes through newInstance to the use
 * case constructor.
 */
package com.belritix.sdk.domain.usecases.recommendation;

import com.belritix.sdk.domain.repositories.RecommendationRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class SetRecommendedByUseCase_Factory implements Factory<SetRecommendedByUseCase> {
  private final Provider<RecommendationRepository> recommendationRepositoryProvider;

  public SetRecommendedByUseCase_Factory(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    this.recommendationRepositoryProvider = recommendationRepositoryProvider;
  }

  @Override
  public SetRecommendedByUseCase get() {
    return newInstance(recommendationRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor. No provider lookup happens here, so a failing provider
   * only shows up when get is called.
   */
  public static SetRecommendedByUseCase_Factory create(
      Provider<RecommendationRepository> recommendationRepositoryProvider) {
    return new SetRecommendedByUseCase_Factory(recommendationRepositoryProvider);
  }

  public static SetRecommendedByUseCase newInstance(
      RecommendationRepository recommendationRepository) {
    return new SetRecommendedByUseCase(recommendationRepository);
  }
}
