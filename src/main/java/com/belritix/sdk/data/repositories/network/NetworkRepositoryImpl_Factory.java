/*
 * Assembles NetworkRepositoryImpl from two repositories, user settings and notifications, each
 * reached through its own provider. get resolves both providers and passes them to newInstance,
 * which calls the constructor. create is the static way to wire the providers into a factory.
 * Nothing is cached, so every get yields a new repository object.
 */
package com.belritix.sdk.data.repositories.network;

import com.belritix.sdk.domain.repositories.NotificationRepository;
import com.belritix.sdk.domain.repositories.UserSettingsRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class NetworkRepositoryImpl_Factory implements Factory<NetworkRepositoryImpl> {
  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NetworkRepositoryImpl_Factory(Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NetworkRepositoryImpl get() {
    // Java evaluates arguments left to right, so the user settings provider is resolved before the
    // notification provider. If either throws, no repository is built.
    return newInstance(userSettingsRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static NetworkRepositoryImpl_Factory create(
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NetworkRepositoryImpl_Factory(userSettingsRepositoryProvider, notificationRepositoryProvider);
  }

  public static NetworkRepositoryImpl newInstance(
      UserSettingsRepository userSettingsRepository, NotificationRepository notificationRepository) {
    // Argument order must match the constructor: user settings first, then notification.
    return new NetworkRepositoryImpl(userSettingsRepository, notificationRepository);
  }
}
