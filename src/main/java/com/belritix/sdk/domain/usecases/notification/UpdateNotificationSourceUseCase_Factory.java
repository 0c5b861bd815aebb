/*
 * Supplies UpdateNotificationSourceUseCase objects. The provider given to the constructor or to
 * create is kept in a final field, and each get call draws a notification repository from it and
 * hands it to newInstance.
 */
package com.belritix.sdk.domain.usecases.notification;

import com.belritix.sdk.domain.repositories.NotificationRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class UpdateNotificationSourceUseCase_Factory implements Factory<UpdateNotificationSourceUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public UpdateNotificationSourceUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public UpdateNotificationSourceUseCase get() {
    return newInstance(notificationRepositoryProvider.get());
  }

  public static UpdateNotificationSourceUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new UpdateNotificationSourceUseCase_Factory(notificationRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already holds, so no provider is
   * involved; get routes through here too.
   */
  public static UpdateNotificationSourceUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new UpdateNotificationSourceUseCase(notificationRepository);
  }
}
