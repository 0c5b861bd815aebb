/*
 * Builds GetAllNotificationsUseCase objects for dependency injection by pulling a notification
 * repository and a network repository from two providers held since construction. Callers obtain
 * the factory through create or the constructor, then call get each time a use case is needed.
 * newInstance serves callers that already hold both repositories.
 */
package com.belritix.sdk.domain.usecases.notification;

import com.belritix.sdk.domain.repositories.NetworkRepository;
import com.belritix.sdk.domain.repositories.NotificationRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class GetAllNotificationsUseCase_Factory implements Factory<GetAllNotificationsUseCase> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<NetworkRepository> networkRepositoryProvider;

  public GetAllNotificationsUseCase_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public GetAllNotificationsUseCase get() {
    // Each call asks both providers again and builds a fresh use case. Java evaluates arguments
    // left to right, so the notification repository is fetched before the network one.
    return newInstance(notificationRepositoryProvider.get(), networkRepositoryProvider.get());
  }

  public static GetAllNotificationsUseCase_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<NetworkRepository> networkRepositoryProvider) {
    return new GetAllNotificationsUseCase_Factory(notificationRepositoryProvider, networkRepositoryProvider);
  }

  public static GetAllNotificationsUseCase newInstance(
      NotificationRepository notificationRepository, NetworkRepository networkRepository) {
    return new GetAllNotificationsUseCase(notificationRepository, networkRepository);
  }
}
