/*
 * Supplies a NotificationDataSource to a Dagger graph. It takes a PreferencesDataSource from an
 * injected provider and passes it to the companion's provideNotificationDataSource method. Callers
 * either build a factory with create and call get whenever an instance is needed, or call the
 * static provideNotificationDataSource directly with a ready PreferencesDataSource.
 */
package com.belritix.sdk.data.di;

import dagger.internal.Preconditions;

import com.belritix.sdk.data.repositories.notification.NotificationDataSource;
import com.belritix.sdk.data.repositories.preferences.PreferencesDataSource;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class DataSourcesModule_Companion_ProvideNotificationDataSourceFactory implements Factory<NotificationDataSource> {
  private final Provider<PreferencesDataSource> preferencesDataSourceProvider;

  public DataSourcesModule_Companion_ProvideNotificationDataSourceFactory(
      Provider<PreferencesDataSource> preferencesDataSourceProvider) {
    this.preferencesDataSourceProvider = preferencesDataSourceProvider;
  }

  @Override
  public NotificationDataSource get() {
    // The preferences provider is asked again on every get. Whether instances are shared therefore
    // depends on how that provider is scoped, not on this factory.
    return provideNotificationDataSource(preferencesDataSourceProvider.get());
  }

  public static DataSourcesModule_Companion_ProvideNotificationDataSourceFactory create(
      Provider<PreferencesDataSource> preferencesDataSourceProvider) {
    return new DataSourcesModule_Companion_ProvideNotificationDataSourceFactory(preferencesDataSourceProvider);
  }

  public static NotificationDataSource provideNotificationDataSource(
      PreferencesDataSource preferencesDataSource) {
    NotificationDataSource notificationDataSource = DataSourcesModule.Companion.provideNotificationDataSource(preferencesDataSource);
    // Fails with an exception if the companion method returns null, so no null enters the graph
    // through this binding.
    Preconditions.checkNotNullFromProvides(notificationDataSource);
    return notificationDataSource;
  }
}
