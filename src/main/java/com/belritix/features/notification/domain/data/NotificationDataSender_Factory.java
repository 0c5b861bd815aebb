/*
 * Supplies NotificationDataSender objects through a Factory with no dependencies: create returns
 * one shared factory held in a nested class, and get makes a new sender every time.
 */
package com.belritix.features.notification.domain.data;

import dagger.internal.Factory;

public final class NotificationDataSender_Factory implements Factory<NotificationDataSender> {
  @Override
  public NotificationDataSender get() {
    return newInstance();
  }

  public static NotificationDataSender_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationDataSender newInstance() {
    return new NotificationDataSender();
  }

  private static final class InstanceHolder {
    private static final NotificationDataSender_Factory INSTANCE = new NotificationDataSender_Factory();
  }
}
