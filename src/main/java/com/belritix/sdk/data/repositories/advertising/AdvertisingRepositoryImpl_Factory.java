/*
 * Builds an AdvertisingRepositoryImpl from an Android Context obtained through a provider. create
 * wires the provider, and newInstance makes the plain constructor call.
 */
package com.belritix.sdk.data.repositories.advertising;

import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class AdvertisingRepositoryImpl_Factory implements Factory<AdvertisingRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public AdvertisingRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisingRepositoryImpl get() {
    // The Context is fetched only when get runs, so the provider must be able to yield one by the
    // first get, not at construction.
    return newInstance(contextProvider.get());
  }

  public static AdvertisingRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new AdvertisingRepositoryImpl_Factory(contextProvider);
  }

  public static AdvertisingRepositoryImpl newInstance(Context context) {
    return new AdvertisingRepositoryImpl(context);
  }
}
