/*
 * Builds NotificationRepositoryImpl by combining a NotificationDataSource with a
 * NotificationMapper, both reached through providers. A factory made with create resolves each
 * provider on every get and passes the results to newInstance, which invokes the constructor.
 * newInstance can also be called directly with ready dependencies.
 * DataSourcesModule_Companion_ProvideNotificationDataSourceFactory and
 * ModelsModule_ProvideNotificationMapperFactory produce the two types this factory consumes.
 */
package com.belritix.sdk.data.repositories.notification;

import com.belritix.sdk.data.mappers.notification.NotificationMapper;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<NotificationDataSource> notificationDataSourceProvider;

  private final Provider<NotificationMapper> notificationMapperProvider;

  public NotificationRepositoryImpl_Factory(
      Provider<NotificationDataSource> notificationDataSourceProvider,
      Provider<NotificationMapper> notificationMapperProvider) {
    this.notificationDataSourceProvider = notificationDataSourceProvider;
    this.notificationMapperProvider = notificationMapperProvider;
  }

  @Override
  public NotificationRepositoryImpl get() {
    // The data source is resolved before the mapper. Each call yields a fresh repository
    // regardless of how its two dependencies are scoped.
    return newInstance(notificationDataSourceProvider.get(), notificationMapperProvider.get());
  }

  public static NotificationRepositoryImpl_Factory create(
      Provider<NotificationDataSource> notificationDataSourceProvider,
      Provider<NotificationMapper> notificationMapperProvider) {
    return new NotificationRepositoryImpl_Factory(notificationDataSourceProvider, notificationMapperProvider);
  }

  public static NotificationRepositoryImpl newInstance(
      NotificationDataSource notificationDataSource, NotificationMapper notificationMapper) {
    return new NotificationRepositoryImpl(notificationDataSource, notificationMapper);
  }
}
