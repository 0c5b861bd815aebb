/*
 * Creates UserSettingsRepositoryImpl over a PreferencesDataSource obtained through a provider. get
 * resolves the provider and hands the result to newInstance, which calls the constructor. The
 * static create and newInstance let the factory or a bare instance be built without the graph.
 */
package com.belritix.sdk.data.repositories.userSettings;

import com.belritix.sdk.data.repositories.preferences.PreferencesDataSource;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class UserSettingsRepositoryImpl_Factory implements Factory<UserSettingsRepositoryImpl> {
  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

  public UserSettingsRepositoryImpl_Factory(
      Provider<PreferencesDataSource> preferencesDataSourceProvider) {
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  @Override
  public UserSettingsRepositoryImpl get() {
    // The provider is resolved per call, and a distinct repository comes back every time, even if
    // the preferences source behind it is shared.
    return newInstance(preferencesDataSourceProvider.get());
  }

  public static UserSettingsRepositoryImpl_Factory create(
      Provider<PreferencesDataSource> preferencesDataSourceProvider) {
    return new UserSettingsRepositoryImpl_Factory(preferencesDataSourceProvider);
  }

  public static UserSettingsRepositoryImpl newInstance(
      PreferencesDataSource preferencesDataSource) {
    // Same constructor path that get uses, exposed for callers that already hold a
    // PreferencesDataSource.
    return new UserSettingsRepositoryImpl(preferencesDataSource);
  }
}
