/*
 * Fills the notificationHelper field of a NotificationService that already exists, instead of
 * constructing the service. injectMembers draws one helper from the stored Provider and hands it
 * to the static injectNotificationHelper, which writes the field directly, so that field has to
 * stay reachable from this package rather than private.
 */
package com.belritix.features.notification.service;

import com.belritix.features.notification.presentation.helpers.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  public NotificationService_MembersInjector(
      Provider<NotificationHelper> notificationHelperProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<NotificationService> create(
      Provider<NotificationHelper> notificationHelperProvider) {
    return new NotificationService_MembersInjector(notificationHelperProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectNotificationHelper(NotificationService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
