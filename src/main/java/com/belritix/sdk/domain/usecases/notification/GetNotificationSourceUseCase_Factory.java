/*
 * Supplies GetNotificationSourceUseCase objects by taking a notification repository from a
 * provider stored at construction and passing it to the use case constructor. create wraps the
 * constructor, and newInstance skips the provider.
 */
package com.belritix.sdk.domain.usecases.notification;

import com.belritix.sdk.domain.repositories.NotificationRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class GetNotificationSourceUseCase_Factory implements Factory<GetNotificationSourceUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public GetNotificationSourceUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public GetNotificationSourceUseCase get() {
    // Every call fetches from the provider again and returns a new use case, never a cached one.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static GetNotificationSourceUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new GetNotificationSourceUseCase_Factory(notificationRepositoryProvider);
  }

  public static GetNotificationSourceUseCase newInstance(
      NotificationRepository notificationRepository) {
    return new GetNotificationSourceUseCase(notificationRepository);
  }
}
