/*
 * Assembles a NotificationClickProcessor from two collaborators, a NotificationDataExtractor and a
 * NotificationDataSender. The factory stores a Provider for each, and get pulls one value from
 * each and passes them to newInstance, which calls the constructor in the same argument order. The
 * static create method is shorthand for the constructor.
 */
package com.belritix.features.notification.domain.helpers;

import com.belritix.features.notification.domain.data.NotificationDataExtractor;
import com.belritix.features.notification.domain.data.NotificationDataSender;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationClickProcessor_Factory implements Factory<NotificationClickProcessor> {
  private final Provider<NotificationDataExtractor> dataExtractorProvider;

  private final Provider<NotificationDataSender> dataSenderProvider;

  public NotificationClickProcessor_Factory(
      Provider<NotificationDataExtractor> dataExtractorProvider,
      Provider<NotificationDataSender> dataSenderProvider) {
    this.dataExtractorProvider = dataExtractorProvider;
    this.dataSenderProvider = dataSenderProvider;
  }

  @Override
  public NotificationClickProcessor get() {
    // The extractor is fetched before the sender, and both providers are asked on every call, so
    // each get returns a separate processor.
    return newInstance(dataExtractorProvider.get(), dataSenderProvider.get());
  }

  public static NotificationClickProcessor_Factory create(
      Provider<NotificationDataExtractor> dataExtractorProvider,
      Provider<NotificationDataSender> dataSenderProvider) {
    return new NotificationClickProcessor_Factory(dataExtractorProvider, dataSenderProvider);
  }

  public static NotificationClickProcessor newInstance(NotificationDataExtractor dataExtractor,
      NotificationDataSender dataSender) {
    return new NotificationClickProcessor(dataExtractor, dataSender);
  }
}
