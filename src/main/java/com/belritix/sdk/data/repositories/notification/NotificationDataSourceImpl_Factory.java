/*
 * Produces NotificationDataSourceImpl objects backed by a PreferencesDataSource obtained from a
 * provider. get resolves the provider and then calls newInstance. The static newInstance also lets
 * callers supply a preferences source they have already built.
 */
package com.belritix.sdk.data.repositories.notification;

import com.belritix.sdk.data.repositories.preferences.PreferencesDataSource;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class NotificationDataSourceImpl_Factory implements Factory<NotificationDataSourceImpl> {
  /**
   * Held unresolved so the preferences source is looked up on each get rather than once at
   * construction.
   */
  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

  public NotificationDataSourceImpl_Factory(
      Provider<PreferencesDataSource> preferencesDataSourceProvider) {
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  @Override
  public NotificationDataSourceImpl get() {
    // Each call constructs a separate data source. Sharing happens only if the preferences
    // provider itself returns the same object.
    return newInstance(preferencesDataSourceProvider.get());
  }

  public static NotificationDataSourceImpl_Factory create(
      Provider<PreferencesDataSource> preferencesDataSourceProvider) {
    return new NotificationDataSourceImpl_Factory(preferencesDataSourceProvider);
  }

  public static NotificationDataSourceImpl newInstance(
      PreferencesDataSource preferencesDataSource) {
    return new NotificationDataSourceImpl(preferencesDataSource);
  }
}
