/*
 * Creates NotificationHelper objects around the Android system NotificationManager. The Factory
 * holds a Provider for the manager, and get resolves it at call time and passes it to newInstance.
 * newInstance wraps the constructor so callers can build a helper without a provider.
 */
package com.belritix.features.notification.presentation.helpers;

import android.app.NotificationManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationHelper_Factory(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationHelper get() {
    return newInstance(notificationManagerProvider.get());
  }

  public static NotificationHelper_Factory create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationHelper_Factory(notificationManagerProvider);
  }

  public static NotificationHelper newInstance(NotificationManager notificationManager) {
    return new NotificationHelper(notificationManager);
  }
}
