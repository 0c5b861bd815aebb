/*
 * Builds RecommendationRepositoryImpl around a RecommendationDataSource pulled from a provider
 * each time get runs. create stores the provider in a new factory, get resolves it, and
 * newInstance makes the constructor call, which callers may also invoke directly.
 */
package com.belritix.sdk.data.repositories.recommendation;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class RecommendationRepositoryImpl_Factory implements Factory<RecommendationRepositoryImpl> {
  /**
   * Kept as a provider rather than an instance, so the lookup is deferred until get and repeated
   * on each call.
   */
  private final Provider<RecommendationDataSource> recommendationDataSourceProvider;

  public RecommendationRepositoryImpl_Factory(
      Provider<RecommendationDataSource> recommendationDataSourceProvider) {
    this.recommendationDataSourceProvider = recommendationDataSourceProvider;
  }

  @Override
  public RecommendationRepositoryImpl get() {
    // Each call returns a new repository object. Only the provider decides whether the data source
    // behind it is shared.
    return newInstance(recommendationDataSourceProvider.get());
  }

  public static RecommendationRepositoryImpl_Factory create(
      Provider<RecommendationDataSource> recommendationDataSourceProvider) {
    return new RecommendationRepositoryImpl_Factory(recommendationDataSourceProvider);
  }

  public static RecommendationRepositoryImpl newInstance(
      RecommendationDataSource recommendationDataSource) {
    return new RecommendationRepositoryImpl(recommendationDataSource);
  }
}
