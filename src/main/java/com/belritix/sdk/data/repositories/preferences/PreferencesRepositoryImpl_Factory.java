/*
 * Creates PreferencesRepositoryImpl on top of a PreferencesDataSource supplied through an injected
 * provider. get resolves the provider and forwards to newInstance. create and the constructor only
 * store the provider.
 */
package com.belritix.sdk.data.repositories.preferences;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class PreferencesRepositoryImpl_Factory implements Factory<PreferencesRepositoryImpl> {
  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

  public PreferencesRepositoryImpl_Factory(
      Provider<PreferencesDataSource> preferencesDataSourceProvider) {
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  @Override
  public PreferencesRepositoryImpl get() {
    // A new repository is built on every call. Whether they share one underlying data source is
    // decided by the provider's scope, not here.
    return newInstance(preferencesDataSourceProvider.get());
  }

  public static PreferencesRepositoryImpl_Factory create(
      Provider<PreferencesDataSource> preferencesDataSourceProvider) {
    return new PreferencesRepositoryImpl_Factory(preferencesDataSourceProvider);
  }

  public static PreferencesRepositoryImpl newInstance(
      PreferencesDataSource preferencesDataSource) {
    return new PreferencesRepositoryImpl(preferencesDataSource);
  }
}
