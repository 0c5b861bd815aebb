/*
 * Supplies NotificationDataExtractor objects through a Factory that has no dependencies: create
 * returns one shared factory held in a nested class, while get builds a new extractor on each
 * call.
 */
package com.belritix.features.notification.domain.data;

import dagger.internal.Factory;

public final class NotificationDataExtractor_Factory implements Factory<NotificationDataExtractor> {
  @Override
  public NotificationDataExtractor get() {
    return newInstance();
  }

  public static NotificationDataExtractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationDataExtractor newInstance() {
    return new NotificationDataExtractor();
  }

  private static final class InstanceHolder {
    private static final NotificationDataExtractor_Factory INSTANCE = new NotificationDataExtractor_Factory();
  }
}
