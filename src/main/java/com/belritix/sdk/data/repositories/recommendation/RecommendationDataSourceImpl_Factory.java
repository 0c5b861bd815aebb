/*
 * Makes RecommendationDataSourceImpl objects, which need no inputs, so create hands back the one
 * factory held in InstanceHolder rather than a new factory each time.
 */
package com.belritix.sdk.data.repositories.recommendation;

import dagger.internal.Factory;

public final class RecommendationDataSourceImpl_Factory implements Factory<RecommendationDataSourceImpl> {
  @Override
  public RecommendationDataSourceImpl get() {
    // get never caches: each call constructs a separate data source even though the factory itself
    // is shared.
    return newInstance();
  }

  public static RecommendationDataSourceImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static RecommendationDataSourceImpl newInstance() {
    return new RecommendationDataSourceImpl();
  }

  public static final class InstanceHolder {
    /**
     * Built on first access to InstanceHolder, and JVM class initialization guarantees a single
     * instance across threads.
     */
    private static final RecommendationDataSourceImpl_Factory INSTANCE = new RecommendationDataSourceImpl_Factory();

    public static RecommendationDataSourceImpl_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
